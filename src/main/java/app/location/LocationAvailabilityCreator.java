/*
 * Rebuilds a LocationAvailabilityStatus from a safe-parcel. It reads the object header, loops over
 * tagged fields up to the recorded end, and passes the four values to the constructor; fields
 * absent from the parcel keep their defaults.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationAvailabilityCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Defaults apply when a field is missing: statuses start at 1 and timestamps at -1, so a
        // parcel holding only field 3 with value t yields (1, 1, t, -1).
        long secondTimestamp = -1;
        int secondStatus = 1;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int firstStatus = 1;
        long firstTimestamp = -1;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    firstStatus = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    secondStatus = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    firstTimestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    secondTimestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped, so parcels carrying extra fields still parse.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the reads did not finish exactly on the end offset from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LocationAvailabilityStatus(firstStatus, secondStatus, firstTimestamp, secondTimestamp);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationAvailabilityStatus[size];
    }
}
