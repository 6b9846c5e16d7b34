/*
 * Feeds an ExpandableListView with four fixed group headings and, under each, heading-and-value
 * rows taken from two parallel nested lists. Group views show only the heading. Child views pair
 * allData[0][g][c] with allData[1][g][c] and, in group 1, color the value by whether it reads
 * Available or Not-Available. Views are recycled through convertView, so each bind resets any
 * state it changes.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.pk.gov.pitb.specialeducationdepartment.R;

import java.util.ArrayList;
import java.util.List;

public class InfoExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * The group index is the position in this list, so childHeadings and childValues must each
     * hold at least four inner lists in the same order.
     */
    private final List<String> groupHeadings = new ArrayList<>();
    private Context context;
    private List<List<String>> childValues = new ArrayList<>();
    private List<List<String>> childHeadings = new ArrayList<>();
    private final int availableColor = Color.parseColor("#1f9575");
    public Typeface lightTypeface;
    public Typeface boldTypeface;
    public Typeface regularTypeface;
    public Typeface semiboldTypeface;

    public InfoExpandableListAdapter(Context context, List<List<List<String>>> allData) {
        this.context = context;
        groupHeadings.add("Services");
        groupHeadings.add("General Information");
        groupHeadings.add("Facilities");
        groupHeadings.add("Need Based Facilities");
        // Both lists are kept as given, not copied, and must share shape. The child count comes
        // from the headings, so for every group g the values list at g needs at least as many
        // entries as the headings list at g.
        this.childHeadings = allData.get(0);
        this.childValues = allData.get(1);
        // The font fields are still null here, so all four are loaded from assets on every
        // construction.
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
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the row's heading string, not its value.
        return childHeadings.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are unique only within a group, which is why hasStableIds reports false.
        return childPosition;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_child_view_items, null);
        }
        TextView tvValues = convertView.findViewById(R.id.tv_value);
        tvValues.setTypeface(lightTypeface);
        TextView tvHeading = convertView.findViewById(R.id.tv_heading);
        tvHeading.setTypeface(lightTypeface);
        tvHeading.setText(childHeadings.get(groupPosition).get(childPosition));
        tvValues.setText(childValues.get(groupPosition).get(childPosition));
        // Reset to black first because a recycled view may still carry green or red from an
        // earlier row.
        tvValues.setTextColor(Color.BLACK);
        // matches needs the whole text to fit the pattern, so "Available" turns green and
        // "Not-Available" red, while "Available soon" stays black. Only group 1, General
        // Information, is colored.
        if (groupPosition == 1 && tvValues.getText().toString().matches("Available")) {
            tvValues.setTextColor(availableColor);
        } else if (groupPosition == 1 && tvValues.getText().toString().matches("Not-Available")) {
            tvValues.setTextColor(Color.RED);
        } else return convertView;

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childHeadings.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupHeadings.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupHeadings.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_group_view_items, null);
        }
        //set the text for the list header
        TextView tvHeading = convertView.findViewById(R.id.tv1_group);
        tvHeading.setText(groupHeadings.get(groupPosition));
        tvHeading.setTypeface(lightTypeface);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

}
