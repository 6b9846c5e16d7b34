/*
 * Immutable value object for a parsed sampling request. The constructor takes its five values in
 * field-id order, so callers must pass them positionally in that same sequence.
 */
package app.location;

/**
 * What LocationRequestCreator reads from a parcel, in the order of its field ids 1 to 5.
 */
public final class LocationSamplingRequest {
    public final boolean enabled;
    public final long interval;
    public final float threshold;
    public final long expiration;
    public final int maxUpdates;

    public LocationSamplingRequest(boolean enabled, long interval, float threshold, long expiration, int maxUpdates) {
        this.enabled = enabled;
        this.interval = interval;
        this.threshold = threshold;
        this.expiration = expiration;
        this.maxUpdates = maxUpdates;
    }
}
