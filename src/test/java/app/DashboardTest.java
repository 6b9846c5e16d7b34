/*
 * Exercises DashboardActivity through its tabs, back-press exit, drawer sync, history link and
 * contact dialog. Tests that need synced data go through the splash with syncedDashboard; the
 * others build the dashboard directly on whatever the database holds. Drawer items are triggered
 * by menu identifier, so the drawer never has to be opened or laid out.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.orm.SugarRecord;
import com.pk.gov.pitb.specialeducationdepartment.R;
import com.pk.gov.pitb.specialeducationdepartment.activity.DashboardActivity;
import com.pk.gov.pitb.specialeducationdepartment.activity.HistoryActivity;
import com.pk.gov.pitb.specialeducationdepartment.fragment.GoogleMapFragment;
import com.pk.gov.pitb.specialeducationdepartment.fragment.SchoolListFragment;
import com.pk.gov.pitb.specialeducationdepartment.model.ContactUs;
import com.pk.gov.pitb.specialeducationdepartment.model.GeneralInformation;
import com.pk.gov.pitb.specialeducationdepartment.model.Institute;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import host.Device;

public class DashboardTest extends AppTest {

    /**
     * performIdentifierAction runs the same handler a tap on that menu item would, with no flags.
     */
    private static void selectInDrawer(DashboardActivity dashboard, int item) {
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void dashboardShowsTwoTabsTheFooterAndConfirmsExit() {
        // Built directly with no sync, so this test relies only on the layout, not on downloaded
        // data.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        TabLayout tabs = dashboard.findViewById(R.id.tablayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Map", tabs.getTabAt(0).getText());
        assertEquals("Institutes", tabs.getTabAt(1).getText());
        ViewPager pager = dashboard.findViewById(R.id.view_pager);
        // getItem builds a new fragment on each call, so these checks inspect fresh instances
        // rather than the pages on screen.
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof GoogleMapFragment);
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof SchoolListFragment);
        assertEquals("Version 1.1", ((TextView) dashboard.findViewById(R.id.footer_version)).getText().toString());
        // Back press doesn't close the dashboard directly. It shows a confirmation, and only the
        // positive button finishes the activity.
        dashboard.onBackPressed();
        AlertDialog confirm = (AlertDialog) latestDialog();
        assertEquals("Do you really want to exit Special Education?", message(confirm));
        click(confirm.getButton(Dialog.BUTTON_POSITIVE));
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void drawerSyncReplacesTablesButKeepsThoseSentEmpty() throws Exception {
        DashboardActivity dashboard = syncedDashboard().get();
        // Switches the stub server to a second data file, so the drawer sync brings different data
        // from the first one.
        Device.server(Paths.get("src/test/resources/institutes_only.json"));
        selectInDrawer(dashboard, R.id.nav_syc);
        // The sync's dialog closing marks the end of the sync. Asserting waitFor's result makes a
        // sync that never closes fail here rather than in the counts below.
        assertTrue(Device.waitFor(() -> !latestDialog().isShowing()));
        // Institutes are replaced by the single row in the new file, while general information and
        // contact rows keep their earlier counts because the new file sent those tables empty.
        assertEquals(1, SugarRecord.count(Institute.class));
        assertEquals("Other Centre", SugarRecord.first(Institute.class).getInstitutionName());
        assertEquals(4, SugarRecord.count(GeneralInformation.class));
        assertEquals(1, SugarRecord.count(ContactUs.class));
        // The sync_data flag in the SpecialEducation preferences is still true after the second
        // sync.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("SpecialEducation", 0).getBoolean("sync_data", false));
    }

    @Test
    public void drawerSyncOfflineShowsAnErrorThatCloses() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network makes the app find no connection before it starts the sync.
        shadowOf(cm).setActiveNetworkInfo(null);
        selectInDrawer(dashboard, R.id.nav_syc);
        AlertDialog error = (AlertDialog) latestDialog();
        assertEquals(dashboard.getString(R.string.internet_not_available_try_again), message(error));
        // The offline error's negative button closes the whole activity, not just the dialog.
        click(error.getButton(Dialog.BUTTON_NEGATIVE));
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void drawerOpensHistory() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        selectInDrawer(dashboard, R.id.nav_item_history);
        // started pops the intent the drawer item launched; only its target class is compared.
        assertEquals(HistoryActivity.class.getName(), started(dashboard).getComponent().getClassName());
    }

    @Test
    public void contactUsMailsAndCallsTheSyncedContact() throws Exception {
        DashboardActivity dashboard = syncedDashboard().get();
        // The contact dialog fills its fields from the ContactUs row written by the sync.
        selectInDrawer(dashboard, R.id.nav_contact_us);
        Dialog dialog = latestDialog();
        TextView email = dialog.findViewById(R.id.tv_email_id);
        assertEquals("info@example.org", email.getText().toString());
        // Tapping the email builds an ACTION_SENDTO intent whose scheme-specific part is the bare
        // address.
        click(email);
        Intent mail = started(dashboard);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("info@example.org", mail.getData().getSchemeSpecificPart());
        // Tapping the number starts a tel: intent for the synced number. Only its data is checked
        // here, not its action.
        click(dialog.findViewById(R.id.tv_phone_number));
        assertEquals("tel:04299999999", started(dashboard).getData().toString());
        // With CALL_PHONE granted, the call button dials directly with ACTION_CALL and then
        // dismisses the dialog.
        click(dialog.findViewById(R.id.btn_call));
        Intent call = started(dashboard);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:04299999999", call.getData().toString());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void contactUsAsksForARevokedCallPermissionAndClosesOnBack() throws Exception {
        DashboardActivity dashboard = syncedDashboard().get();
        // Denying CALL_PHONE after the sync makes the call button request the permission instead
        // of dialing.
        shadowOf(dashboard.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        selectInDrawer(dashboard, R.id.nav_contact_us);
        Dialog dialog = latestDialog();
        click(dialog.findViewById(R.id.btn_call));
        assertNotEquals(Intent.ACTION_CALL, started(dashboard).getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(dashboard).getLastRequestedPermission().requestedPermissions[0]);
        // The dialog stays open while the request is pending; back then dismisses it without
        // starting anything.
        assertTrue(dialog.isShowing());
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        assertNull(started(dashboard));
    }

    @Test
    public void contactUsShowsNotAvailableForMissingFields() {
        // A ContactUs row saved with no fields set has a null email and cell number, and the
        // dialog shows N/A for each.
        new ContactUs().save();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        selectInDrawer(dashboard, R.id.nav_contact_us);
        assertEquals("N/A", ((TextView) latestDialog().findViewById(R.id.tv_email_id)).getText().toString());
        assertEquals("N/A", ((TextView) latestDialog().findViewById(R.id.tv_phone_number)).getText().toString());
    }
}
