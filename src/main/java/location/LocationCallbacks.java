/*
 * Callback contract that LocationHelper drives by forwarding provider shutdowns and accepted
 * fixes. onConnectionFailed carries an error code with a Play services ConnectionResult.
 */
package location;

import android.location.Location;

import com.google.android.gms.common.ConnectionResult;

/**
 * What LocationHelper reports to its activity.
 */
public interface LocationCallbacks {
    /**
     * Receives the provider name exactly as LocationManager reported it, such as network.
     */
    void onProviderDisabled(String provider);

    /**
     * newLocation is the fix just received, previousLocation the one before it (null for the
     * first), each with the name of the provider that gave it.
     */
    void onLocationChanged(Location newLocation, Location previousLocation, String newProvider, String previousProvider);

    void onConnectionFailed(int errorCode, ConnectionResult connectionResult);
}
