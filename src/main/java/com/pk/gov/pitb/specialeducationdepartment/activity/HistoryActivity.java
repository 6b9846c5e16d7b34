/*
 * Shows every StudentSend record stored through Sugar ORM as a vertical list, built by
 * StudentInquiryAdapter from history_list_items rows, under header texts set in the base class's
 * regularTypeface; the home image finishes the activity.
 */
package com.pk.gov.pitb.specialeducationdepartment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orm.SugarRecord;
import com.pk.gov.pitb.specialeducationdepartment.BaseActivity;
import com.pk.gov.pitb.specialeducationdepartment.R;
import com.pk.gov.pitb.specialeducationdepartment.send.StudentSend;

import java.util.ArrayList;

import app.ui.StudentInquiryAdapter;

public class HistoryActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private StudentInquiryAdapter adapter;
    /**
     * Starts empty and is replaced in onCreate by the stored records; the list is read only once,
     * so records saved while this screen is open appear only after it is recreated.
     */
    private ArrayList<StudentSend> history = new ArrayList<>();
    private ImageView homeButton;
    private TextView insNameView;
    private TextView headingView;
    private TextView actionView;
    private TextView srView;

    @Override
    public void onTimeSettingsValid() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        homeButton = findViewById(R.id.image_home);
        insNameView = findViewById(R.id.tv_ins_name);
        headingView = findViewById(R.id.tv_heading);
        actionView = findViewById(R.id.tv_action);
        srView = findViewById(R.id.tv_sr);

        insNameView.setTypeface(regularTypeface);
        headingView.setTypeface(regularTypeface);
        actionView.setTypeface(regularTypeface);
        srView.setTypeface(regularTypeface);

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The cast requires listAll to return an ArrayList; any other List type would throw
        // ClassCastException. With no stored records the list is empty and the adapter shows no
        // rows.
        history = (ArrayList<StudentSend>) SugarRecord.listAll(StudentSend.class);
        recyclerView = findViewById(R.id.rv_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StudentInquiryAdapter(this, R.layout.history_list_items, history);
        recyclerView.setAdapter(adapter);
    }
}
