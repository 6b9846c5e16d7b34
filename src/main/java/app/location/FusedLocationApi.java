/*
 * Declares the legacy entry point for requesting location updates through a connected
 * GoogleApiClient; LocationServices exposes one instance of it as FUSED_LOCATION_API.
 */
package app.location;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

@Deprecated
public interface FusedLocationApi {
    /**
     * The annotation requires callers to hold at least one of the two location permissions before
     * calling.
     */
    @RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    @NonNull
    PendingResult<Status> requestLocationUpdates(@NonNull GoogleApiClient client, @NonNull LocationRequest locationRequest, @NonNull LocationListener locationListener);
}
