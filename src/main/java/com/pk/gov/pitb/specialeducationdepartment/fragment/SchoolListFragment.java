/*
 * Lists every stored institute in a RecyclerView and narrows the list as the user types a name.
 * onViewCreated loads the institutes once and keeps a fixed copy in allInstitutes. It hands
 * filteredInstitutes to the adapter. On each text change, filteredInstitutes is rebuilt from
 * allInstitutes, and the adapter gets either the matches or the full list.
 */
package com.pk.gov.pitb.specialeducationdepartment.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orm.SugarRecord;
import com.pk.gov.pitb.specialeducationdepartment.BaseFragment;
import com.pk.gov.pitb.specialeducationdepartment.R;
import com.pk.gov.pitb.specialeducationdepartment.model.Institute;

import java.util.ArrayList;

import app.ui.InstituteAdapter;

public class SchoolListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private InstituteAdapter adapter;
    private EditText searchEditText;
    private ArrayList<Institute> allInstitutes;
    private ArrayList<Institute> filteredInstitutes = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_view_schools, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        filteredInstitutes = (ArrayList<Institute>) SugarRecord.listAll(Institute.class);
        // A separate copy is needed because filteredInstitutes is cleared on every keystroke, and
        // the search must always draw from the full set.
        allInstitutes = new ArrayList<>(filteredInstitutes);
        recyclerView = view.findViewById(R.id.rv_school);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new InstituteAdapter(getActivity(), filteredInstitutes);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        searchEditText = view.findViewById(R.id.et_school_search);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // filter by name once more than three characters are typed; otherwise show everything
                filteredInstitutes.clear();
                // Only four or more characters filter, so "abc" shows everything and "abcd"
                // filters. The match ignores case and may fall anywhere in the institute name, so
                // institutionName must not be null.
                if (s.toString().length() > 3) {
                    for (Institute institute : allInstitutes) {
                        // The contains check keeps one institute from being added twice.
                        if (institute.getInstitutionName().toLowerCase().contains(s.toString().toLowerCase()) &&
                                !filteredInstitutes.contains(institute)) {
                            filteredInstitutes.add(institute);
                        }
                    }
                }

                // An empty result, whether from no match or from a short query, falls back to the
                // full list, so a query that matches nothing still shows every institute.
                if (filteredInstitutes.size() > 0) {
                    adapter.updateInstitutes(filteredInstitutes);
                } else {
                    adapter.updateInstitutes(allInstitutes);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
