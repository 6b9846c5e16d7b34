/*
 * Shows every stored institute as a marker on a Google map centred on the device's last known
 * position, with a 50 km circle drawn around that point. onCreateView loads the institutes and
 * onViewCreated creates the location client. The location request sets currentLocation before
 * setupMap asks for the map, so the map callbacks can read that field. onMapReady adds markers
 * tagged with their Institute, places the camera and listens for marker taps. A tap warns when the
 * institute is more than 50 km away, then opens a bottom dialog with the institute's figures and a
 * button to its profile screen.
 */
package com.pk.gov.pitb.specialeducationdepartment.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.orm.SugarRecord;
import com.pk.gov.pitb.specialeducationdepartment.BaseFragment;
import com.pk.gov.pitb.specialeducationdepartment.R;
import com.pk.gov.pitb.specialeducationdepartment.activity.SchoolProfileActivity;
import com.pk.gov.pitb.specialeducationdepartment.model.Institute;

import java.util.ArrayList;

import app.location.LocationServices;

import helpers.DialogUtils;

public class GoogleMapFragment extends BaseFragment implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Replaced in onCreateView by every stored Institute row; onMapReady reads it later.
     */
    private ArrayList<Institute> institutes = new ArrayList<>();
    private SupportMapFragment mapFragment;
    /**
     * Set only in the location success callback, just before setupMap, so onMapReady and
     * onMarkerClick both rely on it being non-null.
     */
    private Location currentLocation;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        institutes = (ArrayList<Institute>) SugarRecord.listAll(Institute.class);
        return view;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Created here because requestCurrentLocation uses it right away.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        requestCurrentLocation();
    }

    // Semi-transparent 50 km circle around the user's position
    private void drawRadiusCircle(GoogleMap googleMap, LatLng latLng) {
        // The radius is in metres, so 50000 is the same 50 km limit that onMarkerClick checks.
        // Fill and stroke share one colour; only the fill's alpha byte makes it see-through.
        CircleOptions circle = new CircleOptions()
                .center(latLng)
                .radius(50000)
                .fillColor(0x4400ADEF)
                .strokeColor(0xFF00ADEF)
                .strokeWidth(2f);
        googleMap.addCircle(circle);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestCurrentLocation() {
        // A request is made only when both fine and coarse location are denied, so holding coarse
        // alone goes on to getLastLocation. The request asks only for fine location, under code
        // 101, and this method returns without fetching a location.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
            return;
        }
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // When the device has no last known fix the result is null, and the map is
                        // never set up.
                        if (location != null) {
                            currentLocation = location;
                            setupMap();
                        }
                    }
                });

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setupMap() {
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // The layout's map fragment is used. Only without one does a new map fragment go into
        // frame_container; commitAllowingStateLoss lets the commit go through even if the location
        // callback arrives after state is saved.
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            getFragmentManager().beginTransaction().add(R.id.frame_container, mapFragment).commitAllowingStateLoss();
        }
        mapFragment.getMapAsync(this);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onMapReady(final GoogleMap googleMap) {
        final Location target = new Location("target");
        for (int i = 0; i < institutes.size(); i++) {
            final Institute data = institutes.get(i);
            // Location is stored as "lat,lng" text. For example, "31.52,74.35" becomes
            // LatLng(31.52, 74.35). A missing or blank location, or one without a comma, gets no
            // marker; non-numeric parts throw here.
            if (data.getLocation() == null || data.getLocation().split(",").length != 2) {
                continue;
            }
            LatLng latLng = new LatLng(Double.valueOf(data.getLocation().split(",")[0]), Double.valueOf(data.getLocation().split(",")[1]));
            target.setLatitude(latLng.latitude);
            target.setLongitude(latLng.longitude);
            // The drawable icon set on the next line replaces this default hue marker, so each
            // marker shows map_marker.
            MarkerOptions marker = new MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.defaultMarker(120f));
            marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker));
            // The tag carries the Institute so that onMarkerClick can get it back from the marker.
            googleMap.addMarker(marker)
                    .setTag(data);
        }
        LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        // Suppressed lint: this point is reached only through requestCurrentLocation, after its
        // permission check has passed.
        googleMap.setMyLocationEnabled(true);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        // The first move only re-centres; this one centres on the same point and also sets zoom
        // level 9.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 9));
        googleMap.setOnMarkerClickListener(this);
        drawRadiusCircle(googleMap, new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Every marker gets an Institute tag in onMapReady, so this cast holds for markers added
        // there.
        final Institute institute = (Institute) marker.getTag();
        double distanceKm = DialogUtils.distanceKm(institute, new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
        // Strictly greater than: a distance of exactly 50.0 gives no warning, while 50.1 does. The
        // warning does not stop the dialog from opening.
        if (distanceKm > 50) {
            DialogUtils.showMessage(getContext(), "No transport will be available, as it is beyond 50 KMs radius!!!");
        }
        // Inflated with no parent because DialogPlus supplies the container through its
        // ViewHolder.
        View view = getActivity().getLayoutInflater().inflate(R.layout.bottom_dialog, null);

        TextView tvInsNum = view.findViewById(R.id.tv_ins_num);
        TextView tvInsName = view.findViewById(R.id.tv_ins_name);
        TextView tvNoStaff = view.findViewById(R.id.tv_no_staff);
        TextView tvNoVehicle = view.findViewById(R.id.tv_no_vehicle);
        TextView tvInsNumStudent = view.findViewById(R.id.tv_ins_num_student);

        tvInsNum.setTypeface(regularTypeface);
        tvNoStaff.setTypeface(regularTypeface);
        tvInsName.setTypeface(regularTypeface);
        tvNoVehicle.setTypeface(regularTypeface);
        tvInsNumStudent.setTypeface(regularTypeface);


        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(institute.getInstitutionName());
        tvName.setTypeface(lightTypeface);

        TextView tvInsNo = view.findViewById(R.id.tv_ins_no);
        tvInsNo.setText(institute.getInstitutionNo());
        tvInsNo.setTypeface(lightTypeface);

        TextView tvNumStudent = view.findViewById(R.id.tv_num_student);
        tvNumStudent.setText(institute.getTotalNumberOfStudents());
        tvNumStudent.setTypeface(lightTypeface);

        TextView tvNoStaffText = view.findViewById(R.id.tv_no_staff_value);
        tvNoStaffText.setText(institute.getTotalNumberOfStaff());
        tvNoStaffText.setTypeface(lightTypeface);

        TextView tvNoVehicleText = view.findViewById(R.id.tv_no_vehicle_value);
        tvNoVehicleText.setText(institute.getTotalNumberOfVehicles());
        tvNoVehicleText.setTypeface(lightTypeface);
        DialogPlus dialog = DialogPlus
                .newDialog(getActivity())
                .setContentHolder(new ViewHolder(view))
                .setGravity(Gravity.BOTTOM)
                .create();
        dialog.show();
        // The button is looked up through the dialog after show, not through the inflated view.
        Button btnViewProfile = (Button) dialog.findViewById(R.id.btn_view_profile);
        btnViewProfile.setTypeface(regularTypeface);
        btnViewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getActivity(), SchoolProfileActivity.class);
                // The institute goes under the key "data_institute", the same key InquiryFragment
                // reads from its arguments.
                in.putExtra("data_institute", institute);
                startActivity(in);
            }
        });
        // Returning false lets the map also run its default marker handling, which centres the
        // camera on the marker and shows its info window.
        return false;
    }
}
