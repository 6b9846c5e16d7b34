/*
 * Declares the location feature descriptors, each a name with version 1, and gathers all five into
 * ALL_FEATURES in declaration order for code that needs the full set.
 */
package app.location;

import com.google.android.gms.common.Feature;

public final class LocationFeatures {
    public static final Feature ULR_PRIVATE_FEATURE = new Feature("name_ulr_private", 1L);
    public static final Feature SLEEP_SEGMENT_REQUEST_FEATURE = new Feature("name_sleep_segment_request", 1L);
    public static final Feature SUPPORT_CONTEXT_FEATURE = new Feature("support_context_feature_id", 1L);
    public static final Feature GET_CURRENT_LOCATION_FEATURE = new Feature("get_current_location", 1L);
    public static final Feature GET_LAST_ACTIVITY_FEATURE = new Feature("get_last_activity_feature_id", 1L);
    /**
     * A new feature must be added here as well, or it is left out of the full set.
     */
    public static final Feature[] ALL_FEATURES = {ULR_PRIVATE_FEATURE, SLEEP_SEGMENT_REQUEST_FEATURE, SUPPORT_CONTEXT_FEATURE, GET_CURRENT_LOCATION_FEATURE, GET_LAST_ACTIVITY_FEATURE};
}
