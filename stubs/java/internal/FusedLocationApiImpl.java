/* Stand-in for Google Play services, which is not on this machine. */
package internal;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

import app.location.FusedLocationApi;
import app.location.LocationListener;

/**
 * With no Google Play services, a request for updates fails at once.
 */
public class FusedLocationApiImpl implements FusedLocationApi {
    @Override
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        return PendingResults.immediatePendingResult(new Status(CommonStatusCodes.API_NOT_CONNECTED));
    }
}
