/*
 * Holds a set of int ids in a SparseBooleanArray that is filled once through Builder and then read
 * by index. Builder hands its own array to the built set and blocks further additions. Equality
 * and hashing use the SparseBooleanArray implementations on API 24 and above. Below that they
 * compare only the keys in index order, so the stored boolean values play no part.
 */
package unnamed;
import androidx.media3.common.util.Util;
import androidx.media3.common.util.Assertions;

import android.util.SparseBooleanArray;

public final class IntSparseSet {
    public final SparseBooleanArray trackIds;

    public IntSparseSet(SparseBooleanArray sparseBooleanArray) {
        this.trackIds = sparseBooleanArray;
    }

    /**
     * SparseBooleanArray keeps its keys in ascending order, so index 0 holds the smallest id;
     * checkIndex fails when index is outside 0..size-1.
     */
    public final int getTrackId(int index) {
        SparseBooleanArray sparseBooleanArray = this.trackIds;
        Assertions.checkIndex(index, 0, sparseBooleanArray.size());
        return sparseBooleanArray.keyAt(index);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntSparseSet)) {
            return false;
        }
        SparseBooleanArray otherIds = ((IntSparseSet) obj).trackIds;
        int sdkInt = Util.SDK_INT;
        SparseBooleanArray ownIds = this.trackIds;
        if (sdkInt >= 24) {
            return ownIds.equals(otherIds);
        }
        if (ownIds.size() != otherIds.size()) {
            return false;
        }
        for (int index = 0; index < ownIds.size(); index++) {
            if (getTrackId(index) != ((IntSparseSet) obj).getTrackId(index)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int sdkInt = Util.SDK_INT;
        SparseBooleanArray sparseBooleanArray = this.trackIds;
        if (sdkInt >= 24) {
            return sparseBooleanArray.hashCode();
        }
        // Example for ids {3, 7}: hash starts at 2, then becomes 2*31+3 = 65, then 65*31+7 = 2022.
        int hash = sparseBooleanArray.size();
        for (int index = 0; index < sparseBooleanArray.size(); index++) {
            hash = hash * 31 + getTrackId(index);
        }
        return hash;
    }

    public static final class Builder {
        public boolean isBuilt;
        public final SparseBooleanArray trackIds;

        public Builder() {
            this.trackIds = new SparseBooleanArray();
        }

        /**
         * The built set receives this same array instance, so the isBuilt check is what keeps
         * later additions from changing it.
         */
        public final void add(int trackId) {
            Assertions.checkState(!this.isBuilt);
            this.trackIds.append(trackId, true);
        }

        public final IntSparseSet build() {
            Assertions.checkState(!this.isBuilt);
            this.isBuilt = true;
            return new IntSparseSet(this.trackIds);
        }
    }
}
