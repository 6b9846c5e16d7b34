/*
 * Client builder for the internal sign-in Api. It casts the options to InternalOptions and then
 * throws NullPointerException, so it never returns a client.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

final class InternalClientFactory extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object obj, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        // A non-null object of another type throws ClassCastException here first.
        InternalOptions options = (InternalOptions) obj;
        // Building an internal client always fails.
        throw null;
    }
}
