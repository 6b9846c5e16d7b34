/*
 * Base for asynchronous location calls. Each subclass is tied to LocationServices.API, so it runs
 * against the LocationClientImpl that the given GoogleApiClient built for that API.
 */
package app.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

import internal.LocationClientImpl;

public abstract class LocationApiMethod<R extends Result> extends BaseImplementation.ApiMethodImpl<R, LocationClientImpl> {
    public LocationApiMethod(GoogleApiClient client) {
        super(LocationServices.API, client);
    }
}
