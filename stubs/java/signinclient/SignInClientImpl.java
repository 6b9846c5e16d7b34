/* Stand-in for Google Play services' sign-in service, which is not on this machine. */
package signinclient;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

/**
 * The client of SignIn.API. With no sign-in service to bind to, it never connects.
 */
public class SignInClientImpl extends GmsClient<IInterface> {

    public SignInClientImpl(Context context, Looper looper, boolean requireSignIn, ClientSettings settings, Bundle options,
                            GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        super(context, looper, 44, settings, callbacks, listener);
    }

    /** The options the client sends: the package the settings were made for. */
    public static Bundle buildOptions(ClientSettings settings) {
        Bundle bundle = new Bundle();
        bundle.putString("client_package_name", settings.getRealClientPackageName());
        return bundle;
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        return null;
    }

    @Override
    protected String getServiceDescriptor() {
        return "signinclient.SignInService";
    }

    @Override
    protected String getStartServiceAction() {
        return "signinclient.START";
    }
}
