/*
 * Tests the splash start: the first sync of every table from the server, the dashboard opened when
 * data is already stored, and the dialogs for no network, a refused sync, no server and refused
 * permissions. startSplash gives the intent the splash launched, and null in the error cases here.
 * The last two tests reach the server address from Keys and the Retrofit service directly, outside
 * any activity.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import com.orm.SugarRecord;
import com.pk.gov.pitb.specialeducationdepartment.Keys;
import com.pk.gov.pitb.specialeducationdepartment.R;
import com.pk.gov.pitb.specialeducationdepartment.activity.DashboardActivity;
import com.pk.gov.pitb.specialeducationdepartment.activity.SplashActivity;
import com.pk.gov.pitb.specialeducationdepartment.model.ContactUs;
import com.pk.gov.pitb.specialeducationdepartment.model.DataSync;
import com.pk.gov.pitb.specialeducationdepartment.model.Institute;
import com.pk.gov.pitb.specialeducationdepartment.network.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.List;

import helpers.DialogUtils;
import host.Device;
import host.StubServer;

public class StartAndSyncTest extends AppTest {

    @Test
    public void firstStartSyncsEveryTableAndOpensTheDashboard() throws Exception {
        Intent next = startSplash();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, SugarRecord.count(Institute.class));
        assertEquals("info@example.org", SugarRecord.first(ContactUs.class).getEmail());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SpecialEducation", 0);
        // A successful sync sets sync_data to true and sync_date to the value
        // DialogUtils.getDate() gives, in the "SpecialEducation" preferences.
        assertTrue(prefs.getBoolean("sync_data", false));
        assertEquals(DialogUtils.getDate(), prefs.getString("sync_date", null));
    }

    @Test
    public void storedInstitutesOpenTheDashboardWithoutServer() throws Exception {
        // One stored institute is enough to skip the sync: the server is stopped and the dashboard
        // still opens.
        new Institute().save();
        Device.stopServer();
        assertEquals(DashboardActivity.class.getName(), startSplash().getComponent().getClassName());
    }

    @Test
    public void offlineFirstStartShowsAnErrorThatClosesTheApp() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network on a first start, the splash shows the offline message, and its
        // negative button closes the app.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = latestDialog();
        assertEquals(splash.getString(R.string.internet_not_available_try_again), message(dialog));
        click(((android.app.AlertDialog) dialog).getButton(Dialog.BUTTON_NEGATIVE));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void serverStatusFalseShowsItsMessageAndExits() throws Exception {
        // This file makes the server answer with a false status and a message. The message is
        // shown, no dashboard opens, and no table is filled, as the empty ContactUs shows.
        Device.server(Paths.get("src/test/resources/no_institutes.json"));
        assertNull(startSplash());
        assertEquals("There are no institutes to sync", message(latestDialog()));
        assertEquals(0, SugarRecord.count(ContactUs.class));
    }

    @Test
    public void noAnswerShowsServerError() throws Exception {
        // A failed connection gets a dialog titled "Server Error" whose message is the
        // server-unavailable string, not the exception text.
        Device.stopServer();
        assertNull(startSplash());
        Dialog dialog = latestDialog();
        assertEquals("Server Error", shadowOf(dialog).getTitle().toString());
        assertEquals(dialog.getContext().getString(R.string.server_not_available_try_again), message(dialog));
    }

    @Test
    public void refusedPermissionsShowTheSettingsDialogAndAFatalMessage() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash asks for permissions with request code 123, which the simulated result below
        // must reuse.
        assertEquals(123, shadowOf(splash).getLastRequestedPermission().requestCode);
        // With both permissions denied, the fatal error appears twice, as a toast and as the
        // newest dialog. The dialog before it is an appcompat AlertDialog that opens the app's
        // details screen in system settings.
        splash.onRequestPermissionsResult(123, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        String error = splash.getString(R.string.settings_permission_error);
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertEquals(error, message(latestDialog()));
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        androidx.appcompat.app.AlertDialog settings = (androidx.appcompat.app.AlertDialog) shown.get(shown.size() - 2);
        assertTrue(message(settings).startsWith("This app may not work correctly"));
        click(settings.getButton(Dialog.BUTTON_POSITIVE));
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started(splash).getAction());
    }

    @Test
    public void grantedPermissionsRerunAskPermission() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        // Only CALL_PHONE is missing, so the splash asks for it. Once it is granted and the result
        // delivered, the start runs again and launches the dashboard; the wait covers the
        // asynchronous server answer before the splash finishes.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        splash.onRequestPermissionsResult(123, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Device.waitFor(splash::isFinishing);
        assertEquals(DashboardActivity.class.getName(), started(splash).getComponent().getClassName());
    }

    @Test
    public void serverAddressComesFromTheKeysLibrary() {
        // The app's base URL must point at the local server's port for every other test to reach
        // it.
        assertEquals("http://localhost:" + StubServer.PORT + "/", Keys.getUrlValue());
    }

    @Test
    public void loggingInterceptorLogsThePostBodyAndHandsTheAnswerOn() throws Exception {
        // Posts to api/sync_institutions_live through the app's client. The parsed body still
        // holds the 4 institutes after the logging interceptor has read it, and the first
        // "Retrofit" log line contains the JSON post body with app_version 1.1.
        DataSync sync = new ApiClient().getService().sync(DialogUtils.inputTypeParams(),
                Keys.getUrlValue() + "api/sync_institutions_live", DialogUtils.buildAppData()).execute().body();
        assertEquals(4, sync.getInstitutes().size());
        assertTrue(ShadowLog.getLogsForTag("Retrofit").get(0).msg.contains("\"app_version\":\"1.1\""));
    }
}
