package signin;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.internal.g_2;

import signinclient.SignInClientCallbacks;

/**
 * The methods a sign-in client calls to report account, connection and result events.
 */
public interface SignInCallbacks extends a_2.f_2 {
    void onAccountResolved(g_2 accessor, boolean flag);

    void onDisconnected();

    void onConnected();

    void onResult(SignInClientCallbacks signInClientCallbacks);
}
