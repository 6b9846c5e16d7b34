/*
 * Shows one institute passed in the intent under "data_institute": a map marker placed from its
 * "lat,lng" location, and a container that switches between an information fragment and an inquiry
 * form. The form opens only after the user accepts terms from the stored TermsCondition row in a
 * dialog that cannot be cancelled. termsAccepted records which fragment is showing, and the
 * add-inquiry button toggles between them. onCreate binds views and reads the institute before
 * init starts the map and the first fragment, and the fields rely on that order.
 */
package com.pk.gov.pitb.specialeducationdepartment.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.orm.SugarRecord;
import com.pk.gov.pitb.specialeducationdepartment.BaseActivity;
import com.pk.gov.pitb.specialeducationdepartment.R;
import com.pk.gov.pitb.specialeducationdepartment.fragment.InquiryFragment;
import com.pk.gov.pitb.specialeducationdepartment.fragment.SchoolInformationFragment;
import com.pk.gov.pitb.specialeducationdepartment.model.Institute;
import com.pk.gov.pitb.specialeducationdepartment.model.TermsCondition;

import helpers.DialogUtils;

public class SchoolProfileActivity extends BaseActivity implements OnMapReadyCallback, View.OnClickListener {


    /**
     * Deserialized from the intent extra and passed to both fragments under the same
     * "data_institute" key; a missing extra leaves it null.
     */
    private Institute institute;
    private SupportMapFragment mapFragment;
    private ImageView addInquiryButton;
    private ImageView historyButton;
    private ImageView homeButton;
    private ImageView homeIcon;

    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;

    private TextView nameView;
    /**
     * True while InquiryFragment is in the container: set by the terms checkbox, cleared by
     * toggleInquiry, and re-derived from the restored fragment in addInformationFragment.
     */
    boolean termsAccepted = false;

    // The dialog is shown only once the terms page has finished loading
    private void showTermsDialog(TermsCondition termsCondition) {
        showProgressDialog(this, "Loading Terms & Conditions...");
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps do not close this dialog, so ticking the checkbox is the only way
        // it closes.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_terms_condition);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        WebView webView = dialog.findViewById(R.id.wv_terms_condition);
        final CheckBox checkBox = dialog.findViewById(R.id.cb_terms_condition);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL(null, termsCondition.getContent(), "text/html", "utf-8", null);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only ticking acts, and the dialog is dismissed in the same step, so an untick is
                // never seen. The form replaces whatever fragment the container held and gets the
                // same institute.
                if (isChecked) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data_institute", SchoolProfileActivity.this.institute);
                    Fragment fragment = new InquiryFragment();
                    fragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frame_container, fragment).commit();

                    // The grey multiply tint marks the form as open; toggleInquiry sets it back to
                    // white when returning to the information view.
                    addInquiryButton.setImageResource(R.drawable.ic_inquery);
                    addInquiryButton.setColorFilter(ContextCompat.getColor(SchoolProfileActivity.this,
                            R.color.colorGrey), android.graphics.PorterDuff.Mode.MULTIPLY);
                    termsAccepted = true;
                    dialog.dismiss();
                    showToast("Thank you for accepting terms & condition. Please fill to form to submit your request!!!", Toast.LENGTH_LONG);
                }
            }
        });
        // onPageFinished is the only place the dialog is shown; if the page never finishes
        // loading, the progress dialog stays up and the terms never appear.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressDialog.dismiss();
                dialog.show();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // The name is filled only when the map is ready, so it stays empty until then.
        TextView name = findViewById(R.id.tv_name);
        name.setText(institute.getInstitutionName());
        name.setTypeface(regularTypeface);
        Location locationB = new Location(institute.getInstitutionName());
        // The location must be "lat,lng" text; for example "31.52,74.35" gives latitude 31.52 and
        // longitude 74.35. A missing or blank location, or one without a comma, leaves the map
        // empty; non-numeric parts throw NumberFormatException.
        if (institute.getLocation() == null || institute.getLocation().split(",").length != 2) {
            return;
        }
        // Double.valueOf trims surrounding spaces, so "31.52, 74.35" parses as well.
        LatLng latLng = new LatLng(Double.valueOf(institute.getLocation().split(",")[0]),
                Double.valueOf(institute.getLocation().split(",")[1]));
        locationB.setLatitude(latLng.latitude);
        locationB.setLongitude(latLng.longitude);

        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .title(institute.getInstitutionName())
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
        // This drawable replaces the green default marker set in the builder just above.
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker));

        map.addMarker(markerOptions);
        map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
    }

    /**
     * Must run after readInstitute, because the map callback and the first fragment both read
     * institute, and after bindViews, because it wires the button fields.
     */
    public void init() {
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        // The first fragment is added, unless one was restored; every later swap uses replace on
        // the same container.
        addInformationFragment();
        // All three buttons go to onClick, which switches on the view id.
        addInquiryButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
    }

    @Override
    public void onTimeSettingsValid() {

    }

    @Override
    public void onBackPressed() {
        // Leaving needs a "yes" in the confirm dialog; "No" only dismisses it.
        DialogUtils.showConfirm(this, "", "Do you really want to go back?", "yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }, "No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_inquiry:
                toggleInquiry();
                break;
            case R.id.image_history:
                // History opens on top of this screen, which stays on the back stack.
                startActivity(new Intent(this, HistoryActivity.class));
                break;
            case R.id.image_home:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_profile);
        bindViews();
        setSupportActionBar(toolbar);
        // The collapsing title is turned off; the name is shown in tv_name instead, which
        // onMapReady fills.
        collapsingToolbar.setTitleEnabled(false);
        readInstitute();
        init();
    }

    public void addInformationFragment() {
        // After a recreation the fragment manager has already restored the shown fragment; the
        // toggle follows it.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.frame_container);
        if (shown != null) {
            // The restored fragment decides the flag, so the next tap on the add-inquiry button
            // goes the right way: a restored form means that tap returns to the information view.
            termsAccepted = shown instanceof InquiryFragment;
            if (termsAccepted) {
                // Restores the grey tint the open form uses; for the information view no tint is
                // applied here.
                addInquiryButton.setColorFilter(ContextCompat.getColor(this,
                        R.color.colorGrey), android.graphics.PorterDuff.Mode.MULTIPLY);
            }
            return;
        }
        Bundle bundle = new Bundle();
        // First start: the information fragment gets the institute under the same key the intent
        // used, and is added rather than replaced because the container is empty.
        bundle.putSerializable("data_institute", this.institute);
        Fragment fragment = new SchoolInformationFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.frame_container, fragment).commit();
    }

    public void bindViews() {
        homeIcon = findViewById(R.id.iv_home);
        homeButton = findViewById(R.id.image_home);
        toolbar = findViewById(R.id.toolbar);
        addInquiryButton = findViewById(R.id.add_inquiry);
        historyButton = findViewById(R.id.image_history);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        // This is the same view onMapReady looks up by tv_name; its light typeface is later
        // replaced there by the regular one.
        nameView = findViewById(R.id.tv_name);
        nameView.setTypeface(lightTypeface);

        // homeIcon and homeButton both finish the activity, but this one has its own listener
        // instead of going through onClick.
        homeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void readInstitute() {
        // institute is null when the extra is absent; the cast requires the extra to be an
        // Institute.
        this.institute = (Institute) getIntent().getSerializableExtra("data_institute");
    }

    public void toggleInquiry() {
        if (!termsAccepted) {
            // Terms come from the first stored TermsCondition row; if none is stored, the tap does
            // nothing.
            TermsCondition termsCondition = SugarRecord.first(TermsCondition.class);
            if (termsCondition != null) {
                showTermsDialog(termsCondition);
            }
        } else {
            // A tap while the form is showing replaces it with a fresh information fragment, sets
            // the tint back to white and clears the flag, so the next tap asks for the terms
            // again.
            Bundle bundle = new Bundle();
            bundle.putSerializable("data_institute", SchoolProfileActivity.this.institute);
            Fragment fragment = new SchoolInformationFragment();
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, fragment).commit();
            addInquiryButton.setImageResource(R.drawable.ic_inquery);
            addInquiryButton.setColorFilter(ContextCompat.getColor(this,
                    R.color.colorWhite), android.graphics.PorterDuff.Mode.MULTIPLY);
            termsAccepted = false;
        }
    }
}
