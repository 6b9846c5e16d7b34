/*
 * Builder behind SignIn.API. It creates a SignInClientImpl with its boolean flag set to true and
 * options derived from the ClientSettings by SignInClientImpl.buildOptions.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import signinclient.SignInClientImpl;

final class SignInClientFactory extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object obj, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        // A non-null object that is not a SignInOptions throws ClassCastException here.
        SignInOptions signInOptions = (SignInOptions) obj;
        return new SignInClientImpl(context, looper, true, settings, SignInClientImpl.buildOptions(settings), callbacks, listener);
    }
}
