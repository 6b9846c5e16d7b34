/*
 * Sign-in client contract adding account resolution, connect, disconnect and result hooks to
 * Api.Client.
 */
package signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.IAccountAccessor;

import signinclient.SignInClientCallbacks;

public interface SignInCallbacks extends Api.Client {
    void onAccountResolved(IAccountAccessor accessor, boolean flag);

    void onDisconnected();

    void onConnected();

    void onResult(SignInClientCallbacks signInClientCallbacks);
}
