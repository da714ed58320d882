/*
 * Parcelable creator that rebuilds ReportRequest objects from a Parcel; newArray returns an array
 * of the requested size with every element null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.play.core.hsdp.protocol.ReportRequest;

public final class ReportRequestCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new ReportRequest(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ReportRequest[i];
    }
}
