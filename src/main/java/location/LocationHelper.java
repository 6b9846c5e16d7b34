/*
 * Wraps LocationManager as a LocationListener. The constructor registers for network updates and,
 * when fine accuracy is asked for without low power, for GPS updates too, all delivered on the
 * main looper. Each fix is checked against the last delivered fix, forwarded together with that
 * fix to LocationCallbacks, and counted toward an optional cap that unregisters the listener.
 * Static helpers cover the permission check and request, closing the activity on denial, and a
 * dialog pointing to location settings when a provider is off. Construct it only after fine
 * location is granted: registration happens in the constructor, and LocationManager throws
 * SecurityException without the permission.
 */
package location;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Location updates from Android's LocationManager, on the GPS and network providers. The
 * activity's onRequestPermissionsResult handles request code 2000.
 */
public class LocationHelper implements LocationListener {

    private final LocationManager locationManager;
    private final LocationCallbacks callbacks;
    private final long fastestIntervalMs;
    private final int maxUpdates;
    /**
     * Counts delivered fixes only; fixes dropped by the interval check never count toward
     * maxUpdates.
     */
    private int updates;
    /**
     * The last fix passed to the callbacks, not the last one received. Both the interval check and
     * the previousLocation argument measure from it.
     */
    private Location previousLocation;

    /**
     * Starts the updates at once.
     *
     * @param minDistanceMeters smallest move between two updates (0: any)
     * @param maxUpdates        updates before they stop by themselves (0: no limit)
     * @param intervalMs        wished time between two updates
     * @param fastestIntervalMs a fix sooner than this after the last one delivered is dropped
     * @param accuracy          Criteria.ACCURACY_FINE (1) adds GPS to the network provider
     * @param powerRequirement  Criteria.POWER_LOW (1) leaves GPS out; POWER_MEDIUM (2) or
     *                          POWER_HIGH (3) keep it
     */
    public LocationHelper(Context context, int minDistanceMeters, LocationCallbacks callbacks, int maxUpdates,
                          long intervalMs, long fastestIntervalMs, int accuracy, int powerRequirement) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.callbacks = callbacks;
        this.maxUpdates = maxUpdates;
        this.fastestIntervalMs = fastestIntervalMs;
        // Both conditions are needed for GPS. Fine accuracy with POWER_MEDIUM adds it, while fine
        // accuracy with POWER_LOW, or coarse accuracy at any power, registers the network provider
        // alone.
        if (accuracy == Criteria.ACCURACY_FINE && powerRequirement != Criteria.POWER_LOW) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, intervalMs, minDistanceMeters, this, Looper.getMainLooper());
        }
        // Network is always registered, so with GPS on as well, one listener gets fixes from both
        // providers and the interval check applies across both streams. Passing the main looper
        // makes every callback run on the UI thread.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, intervalMs, minDistanceMeters, this, Looper.getMainLooper());
    }

    public static boolean hasLocationPermission(Context context) {
        // Only fine location counts; a grant limited to coarse location returns false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks the activity for fine location under request code 2000. A context that is no activity
     * can't ask, and the callback hears the denial.
     */
    public static void requestLocationPermission(Context context, PermissionCallback callback) {
        if (context instanceof Activity) {
            // The answer arrives later in the activity's onRequestPermissionsResult, not through
            // the callback. The callback hears only the non-activity case.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2000);
        } else {
            callback.onPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Without location the app can't go on: the activity closes.
     */
    public static void handlePermissionDenied(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void handleProviderDisabled(final Context context, String provider) {
        // The OK button opens the system location settings. With a null cancel listener the dialog
        // has just that one button, and since it can't be cancelled, the user must press OK to
        // leave it.
        showAlertDialog(context, "Please enable the " + provider + " location provider", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }, null);
    }

    /**
     * The dialog can't be cancelled; the cancel button shows only with a listener.
     */
    public static void showAlertDialog(Context context, String message, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setPositiveButton("OK", ok);
        if (cancel != null) {
            builder.setNegativeButton("Cancel", cancel);
        }
        builder.show();
    }

    public void stopLocationUpdates() {
        // One listener object was registered for each provider, so this single call removes it
        // from GPS and network alike.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Checks by fix time. With fastestIntervalMs 5000, a fix stamped 3000 ms after the last
        // delivered one is dropped and one 5000 ms after passes. An older fix gives a negative
        // difference and is dropped too. The first fix always passes.
        if (previousLocation != null && location.getTime() - previousLocation.getTime() < fastestIntervalMs) {
            return;
        }
        // The previous provider is read before previousLocation is replaced, so the callback gets
        // the old and new pair in order.
        callbacks.onLocationChanged(location, previousLocation, location.getProvider(),
                previousLocation == null ? null : previousLocation.getProvider());
        previousLocation = location;
        // The pre-increment runs only when maxUpdates is positive, so with 0 the count stays at 0.
        // With 3, the third delivered fix stops updates after its callback has run.
        if (maxUpdates > 0 && ++updates >= maxUpdates) {
            stopLocationUpdates();
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Only the disabled event is forwarded; enabling and status changes are ignored below.
        callbacks.onProviderDisabled(provider);
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
