/*
 * Shows one institute's details as an expandable list with four groups of name/value rows.
 * onCreateView takes the institute from the arguments under "data_institute". onViewCreated
 * replaces it with the one in the host activity's intent when that is present, and then calls
 * bindAdapter. bindAdapter fills eight shared lists from the Sugar ORM tables through loadData and
 * passes them, nested by DataClass.getData, to the adapter. The institute must be set before
 * bindAdapter runs, because loadData reads it. Clicking a group header swaps its plus/minus icon.
 */
package com.pk.gov.pitb.specialeducationdepartment.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orm.SugarRecord;
import com.pk.gov.pitb.specialeducationdepartment.BaseFragment;
import com.pk.gov.pitb.specialeducationdepartment.R;
import com.pk.gov.pitb.specialeducationdepartment.model.DataClass;
import com.pk.gov.pitb.specialeducationdepartment.model.FacilitiesInformation;
import com.pk.gov.pitb.specialeducationdepartment.model.GeneralInformation;
import com.pk.gov.pitb.specialeducationdepartment.model.Institute;
import com.pk.gov.pitb.specialeducationdepartment.model.NeedBasedFacility;
import com.pk.gov.pitb.specialeducationdepartment.model.ServicesInformation;

import java.util.ArrayList;
import java.util.List;

import app.ui.InfoExpandableListAdapter;

public class SchoolInformationFragment extends BaseFragment implements ExpandableListView.OnGroupClickListener {

    private ExpandableListView expandableListView;
    private InfoExpandableListAdapter adapter;
    private Institute institute;

    /**
     * The lists form four parallel name/value pairs, and index i of a names list belongs with
     * index i of its values list. loadData clears and fills each pair together, and DataClass
     * passes these same list objects into the adapter's data.
     */
    private List<String> generalNames = new ArrayList<>();
    private List<String> generalValues = new ArrayList<>();

    private List<String> facilitiesNames = new ArrayList<>();
    private List<String> facilitiesValues = new ArrayList<>();

    private List<String> needBasedNames = new ArrayList<>();
    private List<String> needBasedValues = new ArrayList<>();

    private List<String> servicesNames = new ArrayList<>();
    private List<String> servicesValues = new ArrayList<>();


    private void loadData() {
        // A recreated view loads again, so the rows of the last load are dropped first.
        generalNames.clear();
        generalValues.clear();
        facilitiesNames.clear();
        facilitiesValues.clear();
        needBasedNames.clear();
        needBasedValues.clear();
        servicesNames.clear();
        servicesValues.clear();

        // With no institute, every list stays empty, so the adapter still gets four groups, each
        // with no rows.
        if (institute != null) {
            // load general information
            List<GeneralInformation> generalInformationList = SugarRecord.find(GeneralInformation.class,
                    "institution_no=?", String.valueOf(institute.getInstitutionNo()));
            // The column institution_no comes from the model field institutionNo. String.valueOf
            // turns a null number into the text "null", which matches no row unless one was stored
            // that way.
            for (GeneralInformation generalInformation : generalInformationList) {
                generalNames.add(generalInformation.getName());
                generalValues.add(generalInformation.getValue());
            }

            // load facilities information
            List<FacilitiesInformation> facilitiesInformationList = SugarRecord.find(
                    FacilitiesInformation.class, "institution_no=?", String.valueOf(institute.getInstitutionNo()));
            for (FacilitiesInformation facilitiesInformation : facilitiesInformationList) {
                facilitiesNames.add(facilitiesInformation.getName());
                facilitiesValues.add(facilitiesInformation.getValue());
            }

            // load needs based facilities
            List<NeedBasedFacility> needBasedFacilities = SugarRecord.listAll(NeedBasedFacility.class);
            // Need-based rows come from listAll, not from a query on institution_no, so every
            // stored row appears for whichever institute is shown.
            for (NeedBasedFacility needBasedFacility : needBasedFacilities) {
                needBasedNames.add(needBasedFacility.getName());
                needBasedValues.add(needBasedFacility.getValue());
            }

            // load services information
            List<ServicesInformation> servicesInformationList = SugarRecord.find(ServicesInformation.class,
                    "institution_no=?", String.valueOf(institute.getInstitutionNo()));
            for (ServicesInformation servicesInformation : servicesInformationList) {
                servicesNames.add(servicesInformation.getName());
                servicesValues.add(servicesInformation.getValue());
            }
        }
    }

    /**
     * Loads the rows before building the adapter, so the adapter is created with the data already
     * in its lists.
     */
    private void bindAdapter(@NonNull View view) {
        expandableListView = view.findViewById(R.id.elv_school);
        loadData();
        adapter = new InfoExpandableListAdapter(getActivity(), DataClass.getData(generalNames, generalValues, facilitiesNames,
                facilitiesValues, needBasedNames, needBasedValues, servicesNames, servicesValues));
        expandableListView.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments, institute stays null unless onViewCreated finds one in the intent.
        if (getArguments() != null) {
            institute = (Institute) getArguments().getSerializable("data_institute");
        }
        return inflater.inflate(R.layout.fragment_school_information_list, container, false);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // v is the clicked group's row view, and its layout must contain R.id.imageView.
        ImageView imageView = v.findViewById(R.id.imageView);
        // The list has not toggled yet when this runs, so a collapsed group gets the minus icon
        // because it is about to expand.
        if (!parent.isGroupExpanded(groupPosition)) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.minus));
        } else {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.plus));
        }
        // Returning false leaves the click unconsumed, so ExpandableListView still expands or
        // collapses the group itself.
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // When the activity's intent carries an institute, it takes precedence over the
        // arguments.
        if (getActivity().getIntent() != null && getActivity().getIntent().hasExtra("data_institute")) {
            institute = (Institute) getActivity().getIntent().getSerializableExtra("data_institute");
        }
        // Must run before the listener is set, because bindAdapter is what assigns
        // expandableListView.
        bindAdapter(view);
        expandableListView.setOnGroupClickListener(this);
    }
}
