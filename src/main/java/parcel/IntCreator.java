/*
 * Rebuilds an IntValue from a Parcel in SafeParcelable layout. It reads field headers up to the
 * object's end, then checks that reading stopped exactly there.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntCreator implements Parcelable.Creator<IntValue> {
    @Override
    public final IntValue createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int value = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Only field id 2 holds the value. If it is absent the value stays 0; if it appears
            // twice, the last one wins.
            if (SafeParcelReader.getFieldId(header) != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                value = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IntValue(value);
    }

    @Override
    public final IntValue[] newArray(int size) {
        return new IntValue[size];
    }
}
