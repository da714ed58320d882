/*
 * Parcelable.Creator that rebuilds r01 objects from a SafeParcel-formatted Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ByteIntCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new ads_mobile_sdk.r01[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the end position of this object's data, and the loop reads
        // fields until that position.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int intValue = 0;
        byte[] bytes = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Field 1 is an int and field 2 is a byte array; all other ids are skipped. A missing
            // field stays 0 or null, and a repeated id keeps its last value.
            if (fieldId == 1) {
                intValue = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                bytes = SafeParcelReader.createByteArray(parcel, header);
            }
        }
        // ensureAtEnd checks that reading stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ads_mobile_sdk.r01(bytes, intValue);
    }
}
