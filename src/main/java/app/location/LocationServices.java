/*
 * Holds the static LocationServices.API descriptor, built once from a package-private client
 * builder and client key. It also holds the legacy FUSED_LOCATION_API instance and creates
 * FusedLocationProviderClient objects for activities.
 */
package app.location;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.FusedLocationProviderClient;

import internal.FusedLocationApiImpl;
import internal.GeofencingApiImpl;
import internal.LocationClientImpl;
import internal.SettingsApiImpl;

public class LocationServices {

    @NonNull
    public static final Api<Api.ApiOptions.NoOptions> API;

    private static final Api.ClientKey<LocationClientImpl> CLIENT_KEY = new Api.ClientKey<>();
    private static final Api.AbstractClientBuilder<LocationClientImpl, Api.ApiOptions.NoOptions> CLIENT_BUILDER = new LocationClientBuilder();
    @Deprecated
    @NonNull
    public static final FusedLocationApi FUSED_LOCATION_API;

    static {
        // Static initialisers run in text order, so CLIENT_BUILDER and CLIENT_KEY are already set
        // here; moving them below this block would pass nulls into Api.
        API = new Api<>("LocationServices.API", CLIENT_BUILDER, CLIENT_KEY);
        FUSED_LOCATION_API = new FusedLocationApiImpl();
        new GeofencingApiImpl();
        new SettingsApiImpl();
    }

    @NonNull
    public static FusedLocationProviderClient getFusedLocationProviderClient(@NonNull Activity activity) {
        // Creates a new client on each call; nothing is cached.
        return new FusedLocationProviderClient(activity);
    }
}
