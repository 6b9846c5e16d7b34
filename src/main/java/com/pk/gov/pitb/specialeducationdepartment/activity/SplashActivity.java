/*
 * Startup screen that asks for fine location and phone call permissions, then either opens the
 * dashboard at once when institutes are already stored, or first downloads all reference data from
 * the server. Permissions go through EasyPermissions under request code 123, and the same code is
 * used again after the user returns from app settings. The sync reply comes back to this
 * activity's onSuccess and onFailure. On success, a background SyncDataTask writes the payload
 * into the SugarRecord tables, then records sync flags in preferences and opens the dashboard. The
 * back button does nothing while this screen is shown.
 */
package com.pk.gov.pitb.specialeducationdepartment.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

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

import java.util.List;

import network.ResponseCallback;
import network.ResponseListener;

import helpers.ConnectionUtils;
import helpers.DialogUtils;
import helpers.PrefsHelper;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import toast.ToastHelper;

public class SplashActivity extends BaseLocationActivity implements ResponseListener, EasyPermissions.PermissionCallbacks {

    /**
     * Both request calls ask for this same pair, and hasLocationPermissions checks the same two
     * permissions.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE
    };
    /**
     * Assigned in onTimeSettingsValid rather than bindViews, so syncInstitutions and
     * SyncDataTask.onPostExecute depend on that method having run first.
     */
    private ProgressBar progressBar;
    private Context context;
    private TextView firstTextView;
    private TextView secondTextView;
    private TextView thirdTextView;
    private TextView fourthTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = SplashActivity.this;
        bindViews();
        // Called after bindViews so the views exist before the permission and time checks can lead
        // to a sync or a screen change.
        askPermission();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onTimeSettingsValid() {
        progressBar = findViewById(R.id.progress_bar);
        // Any stored Institute row counts as already synced. saveSyncData only replaces institutes
        // when the server sends a non-empty list, so after a sync that returned zero institutes
        // the count stays 0 and the next launch syncs again.
        if (SugarRecord.count(Institute.class) > 0) {
            openDashboard();
        } else {
            if (ConnectionUtils.isOnline(context)) {
                syncInstitutions();
            } else {
                // With no local institutes and no connection there is nothing to show, so the app
                // reports the error and exits.
                ConnectionUtils.showErrorAndExit(context, getResources().getString(R.string.internet_not_available_try_again));
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the app settings screen, the permissions are asked again under code 123 if
        // either one is still missing.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE && !hasLocationPermissions()) {
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.rationale_ask_again),
                    123,
                    PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * EasyPermissions calls this method again once every permission asked under code 123 is
     * granted; on that second pass the first branch runs and the time check starts.
     */
    @AfterPermissionGranted(123)
    public void askPermission() {
        if (hasLocationPermissions()) {
            super.checkAutoTimeSettings();
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.rationale_ask_again),
                    123,
                    PERMISSIONS);
        }
    }

    /**
     * Returns true only when both permissions are held; a missing CALL_PHONE alone fails it,
     * despite the name.
     */
    private boolean hasLocationPermissions() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION) &&
                EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE);
    }

    private void openDashboard() {
        startActivity(new Intent(SplashActivity.this, DashboardActivity.class));
        finish();
    }

    private void bindViews() {
        firstTextView = findViewById(R.id.tv1);
        secondTextView = findViewById(R.id.tv2);
        thirdTextView = findViewById(R.id.tv3);
        fourthTextView = findViewById(R.id.tv4);
        firstTextView.setTypeface(boldTypeface);
        secondTextView.setTypeface(semiboldTypeface);
        thirdTextView.setTypeface(regularTypeface);
        fourthTextView.setTypeface(regularTypeface);
    }

    private void syncInstitutions() {
        progressBar.setVisibility(View.VISIBLE);
        ApiClient client = new ApiClient();
        // The endpoint is built from the base URL in Keys plus the sync path, and the reply is
        // routed back to this activity as the ResponseListener.
        client.getService().sync(DialogUtils.inputTypeParams(), Keys.getUrlValue() + "api/sync_institutions_live",
                DialogUtils.buildAppData()
        ).enqueue(new ResponseCallback<>(this, 10001, SplashActivity.this));
    }

    @Override
    public void onSuccess(ServerResponse response) {
        if (response.getStatus()) {
            ToastHelper.showSuccess(this, response.getMessage()).show();
            // The cast assumes the callback for this request delivers a DataSync.
            DataSync sync = (DataSync) response;
            if (sync.getStatus()) {
                // Database writes are moved off the main thread; the progress bar stays visible
                // until onPostExecute.
                new SyncDataTask().execute(sync);
            } else {
                ConnectionUtils.showFatalError(this, response.getMessage(), true);
            }
        } else {
            ConnectionUtils.showErrorAndExit(this, response.getMessage());
        }

    }

    @Override
    public void onFailure(ServerResponse response) {
        // Any failure gets the same alert; the response contents are not used.
        DialogUtils.showAlert(this, "Server Error", getResources().getString(R.string.server_not_available_try_again), true);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Log.d(className, "onPermissionsDenied:" + requestCode + ":" + perms.size());
        // Asked before the dialog is shown so that a permanent denial also gets a toast and a
        // fatal message on top of the usual permission dialog.
        boolean somethingElsePermanentlyDenied = EasyPermissions.somePermissionPermanentlyDenied(this, perms);
        showPermissionDialog();
        if (somethingElsePermanentlyDenied) {
            showToast(getResources().getString(R.string.settings_permission_error), 3);
            showFatalMessage(getResources().getString(R.string.settings_permission_error));
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.d("onPermissionsGranted", "onPermissionsGranted");
    }

    /**
     * Each table is replaced only when the server sent data for it: a non-null, non-empty list
     * clears the table and saves the list in one batch. A null or empty list leaves the old rows,
     * so sending 0 facilities keeps the previous facilities. ContactUs and TermsCondition are
     * single objects and are replaced whenever they are non-null.
     */
    private void saveSyncData(DataSync sync) {
        if (sync != null) {
            if (sync.getFacilitiesInformation() != null && sync.getFacilitiesInformation().size() > 0) {
                SugarRecord.deleteAll(FacilitiesInformation.class);
                SugarRecord.saveInTx(sync.getFacilitiesInformation());
            }
            if (sync.getServicesInformation() != null && sync.getServicesInformation().size() > 0) {
                SugarRecord.deleteAll(ServicesInformation.class);
                SugarRecord.saveInTx(sync.getServicesInformation());
            }
            if (sync.getGeneralInformation() != null && sync.getGeneralInformation().size() > 0) {
                SugarRecord.deleteAll(GeneralInformation.class);
                SugarRecord.saveInTx(sync.getGeneralInformation());
            }
            if (sync.getInstitutes() != null && sync.getInstitutes().size() > 0) {
                SugarRecord.deleteAll(Institute.class);
                SugarRecord.saveInTx(sync.getInstitutes());
            }
            if (sync.getDisabilityTypes() != null && sync.getDisabilityTypes().size() > 0) {
                SugarRecord.deleteAll(DisabilityType.class);
                SugarRecord.saveInTx(sync.getDisabilityTypes());
            }
            if (sync.getNeedBasedFacilities() != null && sync.getNeedBasedFacilities().size() > 0) {
                SugarRecord.deleteAll(NeedBasedFacility.class);
                SugarRecord.saveInTx(sync.getNeedBasedFacilities());
            }
            if (sync.getContactUs() != null) {
                SugarRecord.deleteAll(ContactUs.class);
                sync.getContactUs().save();
            }
            if (sync.getTermsCondition() != null) {
                SugarRecord.deleteAll(TermsCondition.class);
                sync.getTermsCondition().save();
            }
        }
    }

    /**
     * Inner, non-static class, so it can call saveSyncData and openDashboard and reach progressBar
     * on the activity.
     */
    class SyncDataTask extends AsyncTask<DataSync, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(DataSync... data) {
            // Only the first argument is used; onSuccess passes exactly one DataSync.
            saveSyncData(data[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            // Stores a sync flag and the sync date under the keys "sync_data" and "sync_date"
            // before the dashboard opens.
            PrefsHelper.putBoolean(SplashActivity.this, true, "sync_data");
            PrefsHelper.putString(SplashActivity.this, DialogUtils.getDate(), "sync_date");
            openDashboard();
        }
    }

}
