/*
 * Declares the sign-in Api descriptors, each pairing a client key with the builder that creates
 * its client. API, the public one, uses SignInClientFactory. The internal pair uses
 * InternalClientFactory.
 */
package signin;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Api;

import signinclient.SignInClientImpl;

public final class SignIn {
    public static final Api.ClientKey<SignInClientImpl> CLIENT_KEY = new Api.ClientKey<>();
    public static final Api.ClientKey<SignInClientImpl> INTERNAL_CLIENT_KEY = new Api.ClientKey<>();
    public static final Api.AbstractClientBuilder<SignInClientImpl, SignInOptions> CLIENT_BUILDER = new SignInClientFactory();
    static final Api.AbstractClientBuilder<SignInClientImpl, InternalOptions> INTERNAL_CLIENT_BUILDER = new InternalClientFactory();
    public static final Api<SignInOptions> API;

    static {
        new Scope("profile");
        new Scope("email");
        API = new Api<>("SignIn.API", CLIENT_BUILDER, CLIENT_KEY);
        new Api<>("SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, INTERNAL_CLIENT_KEY);
    }

}
