/*
 * The start (README): Robolectric hosts the app. It starts the stub server, sets the device as a
 * user would, launches the manifest's launcher activity, lets it sync and reach the dashboard,
 * plays one sync from the drawer, and writes a PNG of the dashboard.
 * mvn -q test -Dtest=StartApp [-Dstub.data=FILE]
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.orm.SugarRecord;
import com.pk.gov.pitb.specialeducationdepartment.R;
import com.pk.gov.pitb.specialeducationdepartment.activity.DashboardActivity;
import com.pk.gov.pitb.specialeducationdepartment.activity.SplashActivity;
import com.pk.gov.pitb.specialeducationdepartment.model.Institute;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = Device.server(Paths.get(System.getProperty("stub.data", "stubs/data.json")));
        Device.setUp(31.5204, 74.3587);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Device.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null || splash.isFinishing());
        Intent next = shadowOf(splash).peekNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(DashboardActivity.class.getName())) {
            throw new AssertionError("The dashboard was not reached");
        }
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        System.out.println("Dashboard reached");
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_syc, 0);
        Device.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        for (Institute institute : SugarRecord.listAll(Institute.class)) {
            System.out.println("Institute " + institute.getInstitutionNo() + ": " + institute.getInstitutionName());
        }
        View root = dashboard.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = Paths.get("target", "dashboard.png").toAbsolutePath().toString();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
        server.stop();
    }
}
