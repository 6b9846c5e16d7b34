package signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.d_2;
import com.google.android.gms.common.internal.c_2;

import signinclient.SignInClientImpl;

final class SignInClientFactory extends a_2.a_3 {

    /**
     * The client is built from settings alone. An obj that is not SignInOptions still fails the
     * cast with ClassCastException.
     */
    @Override
    public final a_2.f_2 c(Context context, Looper looper, c_2 settings, Object obj, d_2.b_2 callbacks, d_2.c_2 listener) {
        SignInOptions signInOptions = (SignInOptions) obj;
        return new SignInClientImpl(context, looper, true, settings, SignInClientImpl.buildOptions(settings), callbacks, listener);
    }
}
