package signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.d_2;
import com.google.android.gms.common.internal.c_2;

import signinclient.SignInClientImpl;

final class InternalClientFactory extends a_2.a_3 {

    @Override
    public final a_2.f_2 c(Context context, Looper looper, c_2 settings, Object obj, d_2.b_2 callbacks, d_2.c_2 listener) {
        // This cast throws ClassCastException before the throw below if obj is not
        // InternalOptions.
        InternalOptions options = (InternalOptions) obj;
        int version = SignInClientImpl.VERSION;
        // Building an internal client always fails.
        throw null;
    }
}
