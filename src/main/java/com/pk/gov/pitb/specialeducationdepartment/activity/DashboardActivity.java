/*
 * Runs the main screen: a navigation drawer with sync, history and contact entries over a tab
 * pager whose first two tabs are titled Map and Institutes in the onTimeSettingsValid callback.
 * Sync posts to the server, and on success a background task replaces the cached Sugar ORM tables
 * and then records a sync flag and date in preferences. The progress dialog field is shared by the
 * request, its callbacks and that task. The contact entry reads the stored ContactUs row and
 * offers mail and phone actions, with calls gated on the CALL_PHONE permission.
 */
package com.pk.gov.pitb.specialeducationdepartment.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.orm.SugarRecord;
import com.pk.gov.pitb.specialeducationdepartment.BaseLocationActivity;
import com.pk.gov.pitb.specialeducationdepartment.Keys;
import com.pk.gov.pitb.specialeducationdepartment.R;
import com.pk.gov.pitb.specialeducationdepartment.model.ContactUs;
import com.pk.gov.pitb.specialeducationdepartment.model.DataSync;
import com.pk.gov.pitb.specialeducationdepartment.model.DisabilityType;
import com.pk.gov.pitb.specialeducationdepartment.model.FacilitiesInformation;
import com.pk.gov.pitb.specialeducationdepartment.model.GeneralInformation;
import com.pk.gov.pitb.specialeducationdepartment.model.Institute;
import com.pk.gov.pitb.specialeducationdepartment.model.NeedBasedFacility;
import com.pk.gov.pitb.specialeducationdepartment.model.ServicesInformation;
import com.pk.gov.pitb.specialeducationdepartment.model.TermsCondition;
import com.pk.gov.pitb.specialeducationdepartment.network.ApiClient;
import com.pk.gov.pitb.specialeducationdepartment.response.ServerResponse;

import app.ui.TabPagerAdapter;

import network.ResponseCallback;
import network.ResponseListener;

import helpers.ConnectionUtils;
import helpers.DialogUtils;
import helpers.PrefsHelper;

import pub.devrel.easypermissions.EasyPermissions;

import toast.ToastHelper;

/**
 * Extends BaseLocationActivity, from which it takes checkAutoTimeSettings and the
 * onTimeSettingsValid callback it overrides.
 */
public class DashboardActivity extends BaseLocationActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private TabPagerAdapter tabAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar toolbar;
    /**
     * Set by syncInstitutions and dismissed by whichever path ends that sync: a callback on a
     * failed status or network failure, or SyncTask.onPostExecute after saving.
     */
    private ProgressDialog syncProgressDialog;

    /**
     * Shows a progress dialog that cannot be cancelled. On success, SyncTask dismisses it after
     * saving; a failed status or a network failure dismisses it before the error is shown.
     */
    private void syncInstitutions() {
        syncProgressDialog = ProgressDialog.show(this, "", "Syncing...", true);
        syncProgressDialog.setCancelable(false);
        ApiClient apiClient = new ApiClient();
        // Posts the input-type parameters and app data to the api/sync_institutions_live path
        // appended to Keys.getUrlValue(); the ResponseListener's onSuccess and onFailure carry out
        // the branches below.
        apiClient.getService().sync(DialogUtils.inputTypeParams(), Keys.getUrlValue() +
                "api/sync_institutions_live", DialogUtils.buildAppData()).enqueue(new ResponseCallback<>(new ResponseListener() {
            @Override
            public void onSuccess(ServerResponse response) {
                // A false status ends the sync with the dialog dismissed and the server message
                // passed to showErrorAndExit, and no cached table is touched.
                if (response.getStatus()) {
                    // The server message is shown as soon as the request succeeds, before any data
                    // is saved.
                    ToastHelper.makeText(DashboardActivity.this, response.getMessage(), Toast.LENGTH_LONG).show();
                    // The cast requires the callback to deliver a DataSync; any other
                    // ServerResponse subtype throws ClassCastException here.
                    DataSync data = (DataSync) response;
                    if (data.getStatus()) {
                        // Saving runs in SyncTask off the main thread, and the dialog stays up
                        // until that task's onPostExecute.
                        new SyncTask().execute(data);
                    } else {
                        syncProgressDialog.dismiss();
                        ConnectionUtils.showFatalError(DashboardActivity.this, response.getMessage(), true);
                    }
                } else {
                    syncProgressDialog.dismiss();
                    ConnectionUtils.showErrorAndExit(DashboardActivity.this, response.getMessage());
                }
            }

            @Override
            public void onFailure(ServerResponse response) {
                syncProgressDialog.dismiss();
                // The alert uses the server_not_available_try_again string, not the response
                // message.
                DialogUtils.showAlert(DashboardActivity.this, "Server Error",
                        getResources().getString(R.string.server_not_available_try_again), true);
            }
        }, 10001, this));
    }

    // Replaces each cached table only when the sync returned data for it
    private void saveSyncData(DataSync data) {
        if (data != null) {
            // Each list goes through delete-then-save: deleteAll empties the table and saveInTx
            // writes the new rows in one transaction. For example, a reply with 40 facilities and
            // an empty institutes list replaces the facilities and keeps the previously cached
            // institutes.
            if (data.getFacilitiesInformation() != null && data.getFacilitiesInformation().size() > 0) {
                SugarRecord.deleteAll(FacilitiesInformation.class);
                SugarRecord.saveInTx(data.getFacilitiesInformation());
            }

            if (data.getServicesInformation() != null && data.getServicesInformation().size() > 0) {
                SugarRecord.deleteAll(ServicesInformation.class);
                SugarRecord.saveInTx(data.getServicesInformation());
            }

            if (data.getGeneralInformation() != null && data.getGeneralInformation().size() > 0) {
                SugarRecord.deleteAll(GeneralInformation.class);
                SugarRecord.saveInTx(data.getGeneralInformation());
            }

            if (data.getInstitutes() != null && data.getInstitutes().size() > 0) {
                SugarRecord.deleteAll(Institute.class);
                SugarRecord.saveInTx(data.getInstitutes());
            }

            if (data.getDisabilityTypes() != null && data.getDisabilityTypes().size() > 0) {
                SugarRecord.deleteAll(DisabilityType.class);
                SugarRecord.saveInTx(data.getDisabilityTypes());
            }

            if (data.getNeedBasedFacilities() != null && data.getNeedBasedFacilities().size() > 0) {
                SugarRecord.deleteAll(NeedBasedFacility.class);
                SugarRecord.saveInTx(data.getNeedBasedFacilities());
            }

            // ContactUs and TermsCondition arrive as single objects, so each table is cleared and
            // one row saved, which is the row SugarRecord.first later reads here and in
            // SchoolProfileActivity.
            if (data.getContactUs() != null) {
                SugarRecord.deleteAll(ContactUs.class);
                data.getContactUs().save();
            }

            if (data.getTermsCondition() != null) {
                SugarRecord.deleteAll(TermsCondition.class);
                data.getTermsCondition().save();
            }
        }
    }

    /**
     * Builds a title-less dialog from dialog_contact_us, fills it from contactUs with "N/A" for a
     * null email or number, and wires three actions: the email opens a mail composer, while the
     * number and the call button both place a call. Only the call button also closes the dialog.
     */
    private void showContactDialog(ContactUs contactUs) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps close the dialog without placing a call.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_contact_us);

        // The window attributes are copied first so only width, height and gravity change: the
        // dialog spans the screen width and is as tall as its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        final TextView emailView = dialog.findViewById(R.id.tv_email_id);
        final TextView phoneView = dialog.findViewById(R.id.tv_phone_number);

        emailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is read from the view when tapped, so it is the text set further
                // down, not taken from contactUs directly.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", emailView.getText().toString(), null));
                startActivity(intent);
            }
        });

        phoneView.setOnClickListener(new View.OnClickListener() {
            // ACTION_CALL dials without asking the user and needs the CALL_PHONE permission at run
            // time; hasCallPermission asks for it when it is missing. The lint check for that
            // permission is suppressed here.
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {
                if (!hasCallPermission()) {
                    return;
                }
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // Like the email, the number comes from the view's text at tap time.
                callIntent.setData(Uri.parse("tel:" + phoneView.getText().toString()));
                startActivity(callIntent);
            }
        });

        if (contactUs.getEmail() != null) {
            emailView.setText(contactUs.getEmail());
        } else {
            emailView.setText("N/A");
        }

        if (contactUs.getCellNumber() != null) {
            phoneView.setText(contactUs.getCellNumber());
        } else {
            phoneView.setText("N/A");
        }

        // Places the same call as tapping the number, then dismisses the dialog; when the
        // permission is missing it returns early and the dialog stays open.
        Button okButton = dialog.findViewById(R.id.btn_call);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasCallPermission()) {
                    return;
                }
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + phoneView.getText().toString()));
                startActivity(callIntent);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The user may have revoked CALL_PHONE since the splash asked for it. Then it is asked for
     * again, and the call is placed on the next tap once it is granted.
     */
    private boolean hasCallPermission() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
            return true;
        }
        // Returns false without waiting for the answer, so the current tap never places a call.
        EasyPermissions.requestPermissions(this, getString(R.string.rationale_ask_again), 124,
                Manifest.permission.CALL_PHONE);
        return false;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Every branch, the default included, returns true, so the tapped item is shown as
        // selected.
        switch (item.getItemId()) {
            case R.id.nav_syc:
                // The connection is checked up front; offline, the
                // internet_not_available_try_again message goes to showErrorAndExit and no request
                // is made.
                if (ConnectionUtils.isOnline(this)) {
                    syncInstitutions();
                } else {
                    ConnectionUtils.showErrorAndExit(DashboardActivity.this,
                            getResources().getString(R.string.internet_not_available_try_again));
                }
                break;

            case R.id.nav_item_history:
                startActivity(new Intent(this, HistoryActivity.class));
                break;

            case R.id.nav_contact_us:
                // Reads the single ContactUs row saved by the last sync; until a sync has stored
                // one, this item does nothing.
                ContactUs contactUs = SugarRecord.first(ContactUs.class);
                if (contactUs != null) {
                    showContactDialog(contactUs);
                }
                break;

            default:
                break;
        }
        return true;
    }

    @Override
    public void onTimeSettingsValid() {
        // setupWithViewPager rebuilds the tabs from the adapter's pages, so titles can only be set
        // after it. getTabAt returns null when there are fewer than two pages, and setText would
        // then throw NullPointerException.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("Map");
        tabLayout.getTabAt(1).setText("Institutes");
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly: only "yes" in the confirm dialog calls finish, and "No"
        // just dismisses it.
        DialogUtils.showConfirm(this, "", "Do you really want to exit "
                + getResources().getString(R.string.app_name) + "?", "yes",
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

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindViews must run before setupToolbar and the adapter, since both read the fields it
        // fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        bindViews();
        setupToolbar();
        // The page count is the number of tabs the layout declares at this point, before
        // setupWithViewPager replaces them. Using the same count as the offscreen limit keeps
        // every page alive, so with two tabs neither fragment is destroyed on swiping.
        tabAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setOffscreenPageLimit(tabLayout.getTabCount());
        viewPager.setAdapter(tabAdapter);
        View footer = findViewById(R.id.ll_footer);
        TextView textView = footer.findViewById(R.id.footer_version);
        textView.setText("Version 1.1");
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the base class's time-settings check on every resume, not only at creation.
        super.checkAutoTimeSettings();
    }

    public void bindViews() {
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tablayout);
        toolbar = findViewById(R.id.toolbar);
    }

    public void setupToolbar() {
        setSupportActionBar(toolbar);
        // The toggle ties the toolbar to the drawer and is added as a drawer listener; the
        // home-as-up indicator is then set to the menu drawable.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.nav_open, R.string.nav_close);
        drawerLayout.addDrawerListener(toggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_black_24dp);
    }

    /**
     * Runs saveSyncData on a background thread and finishes on the main thread. Because the
     * preference flag and date are written only in onPostExecute, a save that throws leaves them
     * as they were.
     */
    class SyncTask extends AsyncTask<DataSync, Void, Void> {
        @Override
        protected Void doInBackground(DataSync... dataSync) {
            saveSyncData(dataSync[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // sync_data and sync_date (from DialogUtils.getDate()) are written even when
            // saveSyncData received null and stored nothing.
            PrefsHelper.putBoolean(DashboardActivity.this, true, "sync_data");
            PrefsHelper.putString(DashboardActivity.this, DialogUtils.getDate(), "sync_date");
            syncProgressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
