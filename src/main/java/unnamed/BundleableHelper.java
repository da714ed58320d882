/*
 * Static helpers plus two bundle factories: one forwards to yads.o6.a, and the other rebuilds a
 * MediaTrackGroupArray from a bundled list.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

public final class BundleableHelper implements com.google.android.exoplayer2.f.a, yads.mx {
    /**
     * Maps 1 to 0, 2 to 1, 3 to 2 and 4 to -1. Any other input reaches throw null and so throws a
     * NullPointerException.
     */
    public static int convertType(int i) {
        if (i == 1) {
            return 0;
        }
        if (i != 2) {
            if (i != 3) {
                if (i == 4) {
                    return -1;
                }
                throw null;
            }
            return 2;
        }
        return 1;
    }

    /**
     * Never returns normally. The message is str followed by obj, so (5, "bad value: ") gives "bad
     * value: 5".
     */
    public static void throwInvalidValue(Object obj, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        throw new IllegalArgumentException(sb.toString());
    }

    @Override // yads.mx
    public yads.nx a_6(Bundle bundle) {
        return yads.o6.a(bundle);
    }

    @Override // com.google.android.exoplayer2.f.a
    public com.google.android.exoplayer2.f fromBundle(Bundle bundle) {
        // Integer.toString(0, 36) is "0", the key the list is stored under. When no list is stored
        // there, an empty array is returned.
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
        if (parcelableArrayList == null) {
            return new MediaTrackGroupArray();
        }
        return new MediaTrackGroupArray((MediaTrackGroup[]) BundleableUtil.fromBundleList(MediaTrackGroup.CREATOR, parcelableArrayList).toArray(new MediaTrackGroup[0]));
    }
}
