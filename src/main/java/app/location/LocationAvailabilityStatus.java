/*
 * Immutable holder for what is read from a parcel: two int statuses, each paired with a long
 * timestamp, all set once by the constructor and exposed as public final fields.
 */
package app.location;

/**
 * What LocationAvailabilityCreator reads from a parcel: two statuses and their timestamps.
 */
public final class LocationAvailabilityStatus {
    public final int firstStatus;
    public final int secondStatus;
    public final long firstTimestamp;
    public final long secondTimestamp;

    public LocationAvailabilityStatus(int firstStatus, int secondStatus, long firstTimestamp, long secondTimestamp) {
        this.firstStatus = firstStatus;
        this.secondStatus = secondStatus;
        this.firstTimestamp = firstTimestamp;
        this.secondTimestamp = secondTimestamp;
    }
}
