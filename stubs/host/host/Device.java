/*
 * The host's part of a start under Robolectric: the stub server on loopback, and the device set as
 * a user sets it (permissions granted, GPS and network location on with a fix, automatic time and
 * time zone on).
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.pk.gov.pitb.specialeducationdepartment.BaseLocationActivity;
import com.pk.gov.pitb.specialeducationdepartment.Keys;
import com.pk.gov.pitb.specialeducationdepartment.SpecialEducationApplication;

import helpers.PrefsHelper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

public final class Device {

    private static StubServer server;
    private static long fixes;

    /** Starts the stub server at the port of Keys' URL, or loads another data file into it. */
    public static StubServer server(Path dataFile) throws IOException {
        if (server == null) {
            server = new StubServer(dataFile, URI.create(Keys.getUrlValue()).getPort());
        } else {
            server.load(dataFile);
        }
        return server;
    }

    /** No server answers any more. */
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public static void setUp(double latitude, double longitude) throws ReflectiveOperationException {
        freshProcess();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        moveTo(latitude, longitude);
    }

    /** A new location fix from the GPS provider. */
    public static void moveTo(double latitude, double longitude) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis() + 10_000L * ++fixes);
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric runs every start in one JVM: clear the statics that a new app process would
     * start without.
     */
    public static void freshProcess() throws ReflectiveOperationException {
        Field prefs = PrefsHelper.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        BaseLocationActivity.currentLocation = null;
        SpecialEducationApplication.lastLocation = null;
    }

    /** Runs the main looper until done, for at most 10 seconds; false when it timed out. */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }
}
