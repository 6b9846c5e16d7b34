/*
 * Creates the LocationClientImpl behind LocationServices.API, passing through the context, looper,
 * connection callbacks and client settings.
 */
package app.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import internal.LocationClientImpl;

final class LocationClientBuilder extends Api.AbstractClientBuilder {
    LocationClientBuilder() {
    }

    @Override
    public final Api.Client buildClient(
            Context context,
            Looper looper,
            ClientSettings clientSettings,
            Object obj,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener
    ) {
        // The options object must be NoOptions to match the API's declared option type; any other
        // type throws ClassCastException here.
        Api.ApiOptions.NoOptions locationClientOptions = (Api.ApiOptions.NoOptions) obj;
        // The fixed tag string is handed to the client unchanged.
        return new LocationClientImpl(context, looper, connectionCallbacks, connectionFailedListener, "locationServices", clientSettings);
    }
}
