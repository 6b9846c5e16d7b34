/* Stand-in for Google Play services, which is not on this machine. */
package internal;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

import app.location.LocationServiceInterface;

/**
 * The client of LocationServices.API. With no Google Play services to bind to, it never connects.
 */
public class LocationClientImpl extends GmsClient<LocationServiceInterface> {

    public LocationClientImpl(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks callbacks,
                              GoogleApiClient.OnConnectionFailedListener listener, String tag, ClientSettings settings) {
        super(context, looper, 23, settings, callbacks, listener);
    }

    @Override
    protected LocationServiceInterface createServiceInterface(IBinder binder) {
        return null;
    }

    @Override
    protected String getServiceDescriptor() {
        return "app.location.LocationServiceInterface";
    }

    @Override
    protected String getStartServiceAction() {
        return "app.location.START";
    }
}
