package signin;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.a_2;

import signinclient.SignInClientImpl;

public final class SignIn {
    /**
     * Separate keys keep the two clients apart.
     */
    public static final a_2.g_2<SignInClientImpl> CLIENT_KEY = new a_2.g_2<>();
    public static final a_2.g_2<SignInClientImpl> INTERNAL_CLIENT_KEY = new a_2.g_2<>();
    public static final a_2.a_3<SignInClientImpl, SignInOptions> CLIENT_BUILDER = new SignInClientFactory();
    static final a_2.a_3<SignInClientImpl, InternalOptions> INTERNAL_CLIENT_BUILDER = new InternalClientFactory();
    public static final a_2<SignInOptions> API;

    static {
        // Each Scope is constructed and then discarded.
        new Scope("profile");
        new Scope("email");
        API = new a_2<>("SignIn.API", CLIENT_BUILDER, CLIENT_KEY);
        // The internal API is built with its own key, but no reference to it is kept.
        new a_2<>("SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, INTERNAL_CLIENT_KEY);
    }

}
