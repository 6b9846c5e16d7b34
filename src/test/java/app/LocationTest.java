/*
 * Covers location handling through DashboardActivity. It checks that fixes update the shared
 * current location while the activity runs, that the permission is requested under code 2000 with
 * denial and grant handled, and that a dialog asks to turn a disabled provider back on.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import com.pk.gov.pitb.specialeducationdepartment.BaseLocationActivity;
import com.pk.gov.pitb.specialeducationdepartment.activity.DashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import helpers.DialogUtils;
import host.Device;

public class LocationTest extends AppTest {

    @Test
    public void fixesKeepTheCurrentLocationUntilTheActivityStops() {
        // setup() runs through resume, so updates are live before the first move.
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        Device.moveTo(31.0, 74.0);
        // currentLocation is static on BaseLocationActivity, so it can still be read after the
        // activity stops.
        assertEquals(31.0, BaseLocationActivity.currentLocation.getLatitude(), 0);
        // buildAppData gives latitude and longitude joined by a comma with no space, for example
        // 31.0,74.0.
        assertEquals("31.0,74.0", DialogUtils.buildAppData().getLocation());
        // After stop, no further fixes reach the activity, so the move to 32, 75 leaves the stored
        // latitude at 31.
        dashboard.pause().stop();
        Device.moveTo(32.0, 75.0);
        assertEquals(31.0, BaseLocationActivity.currentLocation.getLatitude(), 0);
    }

    @Test
    public void missingPermissionIsAskedUnderCode2000AndItsDenialCloses() {
        // Denied before the activity starts, so creating it goes straight to the permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertEquals(2000, shadowOf(dashboard).getLastRequestedPermission().requestCode);
        // The test delivers the result itself, as the user's answer would arrive.
        dashboard.onRequestPermissionsResult(2000, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog denied = (AlertDialog) latestDialog();
        assertEquals("Location permission is compulsory for Accessing location.", message(denied));
        // The denial dialog's only exit is OK, which finishes the activity.
        click(denied.getButton(Dialog.BUTTON_POSITIVE));
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void grantedPermissionStartsTheUpdates() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The permission is granted before the result is reported, so starting updates in the
        // result handler succeeds, and the next move proves it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        dashboard.onRequestPermissionsResult(2000, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Device.moveTo(30.5, 73.5);
        assertEquals(30.5, BaseLocationActivity.currentLocation.getLatitude(), 0);
    }

    @Test
    public void disabledProviderAsksToEnableIt() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        LocationManager lm = (LocationManager) dashboard.getSystemService(Context.LOCATION_SERVICE);
        // Turning off the network provider notifies registered listeners; idling the main looper
        // delivers that notice and shows the dialog.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) latestDialog();
        // The provider name is inserted as LocationManager names it, the lowercase word network.
        assertEquals("Please enable the network location provider", message(dialog));
        click(dialog.getButton(Dialog.BUTTON_POSITIVE));
        // OK opens the system location source settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started(dashboard).getAction());
    }
}
