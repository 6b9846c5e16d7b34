/*
 * Sign-in option set used as the ApiOptions type of SignIn.API, with DEFAULT as the shared
 * instance. All fields are final and hold the same values in every instance. equals and hashCode
 * therefore treat all instances alike and stay consistent with each other.
 */
package signin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class SignInOptions implements Api.ApiOptions {

    @NonNull
    public static final SignInOptions DEFAULT = new SignInOptions(false, false, null, false, null, null, false, null, null, null);
    private final boolean requestEmail;
    private final boolean requestProfile;
    @Nullable
    private final String accountName;
    private final boolean requestIdToken;
    @Nullable
    private final String serverClientId;
    @Nullable
    private final String hostedDomain;
    private final boolean forceCodeForRefreshToken;
    @Nullable
    private final Long tokenExpiry;
    @Nullable
    private final Long sessionId;

    // The given values are ignored; every instance holds the defaults.
    SignInOptions(boolean requestEmail, boolean requestProfile, String accountName, boolean requestIdToken, String serverClientId, String hostedDomain, boolean forceCodeForRefreshToken, Long tokenExpiry, Long sessionId, OptionsMarker marker) {
        this.requestEmail = false;
        this.requestProfile = false;
        this.accountName = null;
        this.requestIdToken = false;
        this.forceCodeForRefreshToken = false;
        this.serverClientId = null;
        this.hostedDomain = null;
        this.tokenExpiry = null;
        this.sessionId = null;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // Shortcut for the same reference.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SignInOptions)) {
            return false;
        }
        // Compares only null constants, so this is true for any SignInOptions, e.g. DEFAULT equals
        // every other instance.
        return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // Hashes a fixed array, giving one value for every instance, as equals requires for
        // instances it treats as equal.
        return Objects.hashCode(new Object[]{false, false, null, false, false, null, null, null, null});
    }
}
