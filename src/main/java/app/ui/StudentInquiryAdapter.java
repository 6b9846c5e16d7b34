/*
 * Shows StudentSend entries as rows of institution number and name, inflated from a layout the
 * caller chooses. Tapping a row opens a centered DialogPlus built from history_dialog, which
 * repeats the name and number and adds the entry's message. The dialog is not cancelable and
 * closes through its cancel icon.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pk.gov.pitb.specialeducationdepartment.R;
import com.pk.gov.pitb.specialeducationdepartment.send.StudentSend;

import java.util.ArrayList;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

public class StudentInquiryAdapter extends RecyclerView.Adapter<StudentInquiryAdapter.InquiryViewHolder> {

    private ArrayList<StudentSend> students;
    /**
     * The layout given here must contain frame_container, inquiry_name and inquiry_id, because
     * InquiryViewHolder looks up those ids.
     */
    private int layoutResId;
    private Context context;
    public Typeface boldTypeface;
    public Typeface regularTypeface;
    public Typeface lightTypeface;
    public Typeface semiboldTypeface;

    public StudentInquiryAdapter(Context context, int layoutResId, ArrayList<StudentSend> students) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.students = students;
        // All four fonts are null at this point, so each one is loaded from assets for every
        // adapter built.
        if (boldTypeface == null) {
            boldTypeface = Typeface.createFromAsset(context.getAssets(), "opensansbold.ttf");
        }
        if (regularTypeface == null) {
            regularTypeface = Typeface.createFromAsset(context.getAssets(), "opensansregular.ttf");
        }
        if (lightTypeface == null) {
            lightTypeface = Typeface.createFromAsset(context.getAssets(), "opensanslight.ttf");
        }
        if (semiboldTypeface == null) {
            semiboldTypeface = Typeface.createFromAsset(context.getAssets(), "opensanssemibold.ttf");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull InquiryViewHolder holder, int position) {
        StudentSend student = students.get(position);
        holder.idText.setText(student.getInstitutionNo());
        holder.idText.setTypeface(regularTypeface);
        holder.nameText.setText(student.getInstitutionName());
        holder.nameText.setTypeface(regularTypeface);

        // The listener is reattached on every bind, so a tap on a recycled row shows the student
        // now bound to it.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog view is inflated for each tap without being attached to a parent;
                // it becomes the dialog's content.
                final View viewDialog = LayoutInflater.from(context).inflate(R.layout.history_dialog, null, false);
                // With setCancelable(false), closing is left to the cancel icon's listener below.
                final DialogPlus dialog = DialogPlus.newDialog(context)
                        .setContentHolder(new ViewHolder(viewDialog))
                        .setGravity(Gravity.CENTER)
                        .setContentBackgroundResource(android.R.color.transparent)
                        .setCancelable(false)
                        .create();
                dialog.show();
                TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
                TextView tvTagNo = (TextView) dialog.findViewById(R.id.tv_tag_ins_no);
                TextView tvTagMsg = (TextView) dialog.findViewById(R.id.tv_tag_message);
                TextView tvTagName = (TextView) dialog.findViewById(R.id.tv_tag_ins_name);
                // Tag labels get the regular font; the three value fields below get light.
                tvTitle.setTypeface(regularTypeface);
                tvTagNo.setTypeface(regularTypeface);
                tvTagMsg.setTypeface(regularTypeface);
                tvTagName.setTypeface(regularTypeface);

                ImageView imgCancel = (ImageView) dialog.findViewById(R.id.iv_cancel);

                TextView tvName = (TextView) dialog.findViewById(R.id.tv_name);
                tvName.setTypeface(lightTypeface);
                tvName.setText(student.getInstitutionName());

                TextView tvNo = (TextView) dialog.findViewById(R.id.tv_inst_no);
                tvNo.setTypeface(lightTypeface);
                tvNo.setText(student.getInstitutionNo());

                TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_message);
                tvMessage.setTypeface(lightTypeface);
                // The message appears only in the dialog, not in the row.
                tvMessage.setText(student.getMessage());

                imgCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This is the only dismissal path shown for the non-cancelable dialog.
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    @NonNull
    public InquiryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params declared on the row's root are not applied
        // against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(layoutResId, null);
        return new InquiryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    public class InquiryViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView nameText, idText;

        public InquiryViewHolder(@NonNull View itemView) {
            super(itemView);
            // These ids must exist in the caller's layout, or the fields stay null and binding
            // fails.
            container = itemView.findViewById(R.id.frame_container);
            nameText = itemView.findViewById(R.id.inquiry_name);
            idText = itemView.findViewById(R.id.inquiry_id);
        }
    }
}
