/*
 * Lists institutes in a RecyclerView by number and name and opens SchoolProfileActivity with the
 * tapped Institute under the extra "data_institute". On a tap it measures the distance from
 * BaseLocationActivity.currentLocation with DialogUtils.distanceKm. Beyond 50 km a warning dialog
 * comes first and the profile opens from its listener; otherwise the profile opens at once.
 * updateInstitutes swaps the backing list and redraws every row.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.pk.gov.pitb.specialeducationdepartment.BaseLocationActivity;
import com.pk.gov.pitb.specialeducationdepartment.R;
import com.pk.gov.pitb.specialeducationdepartment.activity.SchoolProfileActivity;
import com.pk.gov.pitb.specialeducationdepartment.model.Institute;

import java.util.ArrayList;

import helpers.DialogUtils;

public class InstituteAdapter extends RecyclerView.Adapter<InstituteAdapter.InstituteViewHolder> {

    private ArrayList<Institute> institutes;
    private Context context;
    /**
     * The fonts are null at construction, so each adapter loads all four from assets.
     */
    private Typeface lightTypeface, boldTypeface, regularTypeface, semiboldTypeface;

    public InstituteAdapter(Context context, ArrayList<Institute> institutes) {
        this.context = context;
        this.institutes = institutes;
        if (boldTypeface == null) {
            boldTypeface = Typeface.createFromAsset(context.getAssets(), "opensansbold.ttf");
        }
        if (lightTypeface == null) {
            lightTypeface = Typeface.createFromAsset(context.getAssets(), "opensanslight.ttf");
        }
        if (regularTypeface == null) {
            regularTypeface = Typeface.createFromAsset(context.getAssets(), "opensansregular.ttf");
        }
        if (semiboldTypeface == null) {
            semiboldTypeface = Typeface.createFromAsset(context.getAssets(), "opensanssemibold.ttf");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull InstituteViewHolder holder, int position) {
        // The click listener is set anew on each bind and captures this Institute, so a recycled
        // row opens the item it now shows.
        Institute i = this.institutes.get(position);
        holder.noLabel.setTypeface(regularTypeface);
        holder.nameLabel.setTypeface(regularTypeface);
        holder.nameText.setText(i.getInstitutionName());
        holder.nameText.setTypeface(lightTypeface);
        // String.valueOf turns the number into text before it is displayed.
        holder.noText.setText(String.valueOf(i.getInstitutionNo()));
        holder.noText.setTypeface(lightTypeface);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentLocation is read at tap time, not bind time. The test is strictly
                // greater, so 50.0 km opens the profile directly and 50.1 km shows the warning.
                if(DialogUtils.distanceKm(i, new LatLng(BaseLocationActivity.currentLocation.getLatitude(), BaseLocationActivity.currentLocation.getLongitude()))>50){
                    DialogUtils.showDialog(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog is dismissed before the profile starts, so both paths
                            // send the same Institute extra.
                            dialog.dismiss();
                            Intent intent = new Intent(context, SchoolProfileActivity.class);
                            intent.putExtra("data_institute", i);
                            context.startActivity(intent);
                        }
                    }, "No transport will be available, as it is beyond 50 KMs radius!!!", null);
                }else {
                    Intent intent = new Intent(context, SchoolProfileActivity.class);
                    intent.putExtra("data_institute", i);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    @NonNull
    public InstituteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params declared on the row's root are not applied
        // against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.list_view_items, null);
        return new InstituteViewHolder(view);
    }

    public void updateInstitutes(ArrayList<Institute> institutes) {
        // The list is held by reference, and notifyDataSetChanged rebinds every visible row with
        // no per-item animations.
        this.institutes = institutes;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return institutes.size();
    }

    /**
     * Caches the row's views once per holder so binding avoids repeated lookups.
     */
    public class InstituteViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, noText, noLabel, nameLabel;
        LinearLayout container;
        public InstituteViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            noLabel = itemView.findViewById(R.id.tv_no_label);
            noText = itemView.findViewById(R.id.tv_no);
            nameLabel = itemView.findViewById(R.id.tv_name_label);
            container = itemView.findViewById(R.id.ll_container);
        }
    }
}
