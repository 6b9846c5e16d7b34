package signin;

import com.google.android.gms.common.api.Api;

/**
 * Options of the internal sign-in API, whose client can never be built.
 */
public final class InternalOptions implements Api.ApiOptions {
}
