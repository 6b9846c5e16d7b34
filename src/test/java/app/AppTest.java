/*
 * Base for the Robolectric tests. Before each test it loads the stub server from a JSON data file,
 * empties its recorded inquiries and places the device at fixed coordinates. It then offers
 * helpers that launch activities, flush the main looper, lay out lists and read dialogs.
 * Subclasses use startSplash or syncedDashboard to reach a state with synced data.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pk.gov.pitb.specialeducationdepartment.activity.DashboardActivity;
import com.pk.gov.pitb.specialeducationdepartment.activity.SplashActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;

import host.Device;
import host.StubServer;

/** Lahore: institutes 101 to 103 lie within 50 km, 201 (Multan) beyond. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The device's starting point; tests compare map cameras and circle centres against these
     * values.
     */
    static final double LAT = 31.5204, LNG = 74.3587;

    StubServer server;

    @Before
    public void startServerAndDevice() throws Exception {
        server = Device.server(Paths.get("stubs/data.json"));
        // Emptied so each test starts with no inquiries recorded on the server.
        server.inquiries.clear();
        Device.setUp(LAT, LNG);
    }

    /** Starts the launcher activity and waits for the activity it opens. */
    static Intent startSplash() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits for any of three outcomes: the splash starts another activity, finishes itself, or
        // shows an alert. A failed sync therefore returns instead of waiting for a started
        // activity that never comes.
        Device.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null || splash.isFinishing()
                || ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Returns null when the splash finished or showed an alert without starting anything.
        return shadowOf(splash).getNextStartedActivity();
    }

    /** The first start: the sync from the stub server, then the dashboard. */
    static ActivityController<DashboardActivity> syncedDashboard() throws InterruptedException {
        // Hands the splash's outgoing intent to the dashboard, so the dashboard starts with
        // whatever extras the splash put in it.
        return Robolectric.buildActivity(DashboardActivity.class, startSplash()).setup();
    }

    /** A user's tap; the dialogs' buttons answer through the main looper. */
    static void click(View view) {
        view.performClick();
        // Runs queued main-looper work, so dialogs, started activities and posted handlers from
        // the click are visible to the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out as a 480 x 2000 px screen would. */
    static void layout(View view) {
        // RecyclerView binds rows only after measure and layout; without this,
        // findViewHolderForAdapterPosition returns null.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
    }

    /** The activity started last. */
    static Intent started(Activity activity) {
        // Pops the intent from the shadow's queue, so a second call returns the next started
        // intent, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
