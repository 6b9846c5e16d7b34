/*
 * Rebuilds a LocationSamplingRequest from a safe-parcel. It reads tagged fields up to the header's
 * end offset and passes five values to the constructor in the order enabled, interval, threshold,
 * expiration, maxUpdates.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Missing fields keep these defaults: enabled true, interval 50, threshold 0, and
        // expiration and maxUpdates at their type's MAX_VALUE. A parcel with only field 2 set to
        // 1000 yields (true, 1000, 0.0, Long.MAX_VALUE, Integer.MAX_VALUE).
        boolean enabled = true;
        long interval = 50;
        int maxUpdates = Integer.MAX_VALUE;
        long expiration = Long.MAX_VALUE;
        float threshold = 0.0f;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Field ids don't follow the local declaration order: 3 is threshold, 4 is expiration
            // and 5 is maxUpdates.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    interval = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    threshold = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 4:
                    expiration = SafeParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    maxUpdates = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LocationSamplingRequest(enabled, interval, threshold, expiration, maxUpdates);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationSamplingRequest[size];
    }
}
