/*
 * Each test turns off one device setting the dashboard needs at start: network location, automatic
 * time or automatic time zone. Through assertDialogOpens, it then checks the dialog shown, that
 * the positive button opens the matching system settings screen, and that the dashboard finishes.
 * The setting is changed before the activity is built because the check runs while it is set up.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;

import com.pk.gov.pitb.specialeducationdepartment.activity.DashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SettingsDialogsTest extends AppTest {

    private void assertDialogOpens(String message, String settingsAction) {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The newest dialog is taken, so this relies on the dashboard showing no later dialog than
        // the one for the disabled setting.
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertEquals(message, message(dialog));
        click(dialog.getButton(Dialog.BUTTON_POSITIVE));
        assertEquals(settingsAction, started(dashboard).getAction());
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void locationProvidersOff() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Only the network provider is turned off, and that alone brings up the dialog.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        assertDialogOpens("Please enable Location providers!!!", Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }

    @Test
    public void autoTimeOff() {
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, 0);
        assertDialogOpens("Please enable Auto Time in the clock settings", Settings.ACTION_DATE_SETTINGS);
    }

    @Test
    public void autoTimeZoneOff() {
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0);
        assertDialogOpens("Please enable Auto Time Zone in the clock settings!!!", Settings.ACTION_DATE_SETTINGS);
    }
}
