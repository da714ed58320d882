/*
 * Immutable value holding a group id, two media formats and two ints, with equality and hashing
 * over all five fields. The constructor rejects both ints being non-zero, a null or empty id, and
 * null formats.
 */
package unnamed;

import android.text.TextUtils;
import androidx.media3.common.util.Assertions;

public final class FormatPair {

    public final String groupId;

    public final androidx.media3.common.Format firstFormat;

    public final androidx.media3.common.Format secondFormat;

    public final int firstValue;

    public final int secondValue;

    public FormatPair(String groupId, androidx.media3.common.Format firstFormat, androidx.media3.common.Format secondFormat, int firstValue, int secondValue) {
        // At most one of the two values may be non-zero
        boolean oneIsZero = true;
        if (firstValue != 0 && secondValue != 0) {
            oneIsZero = false;
        }
        // checkArgument throws IllegalArgumentException when given false. Values 2 and 3 fail,
        // while 2 and 0, or 0 and 0, pass.
        Assertions.checkArgument(oneIsZero);
        // TextUtils.isEmpty treats null and an empty id alike. The throw null below raises a
        // NullPointerException if fail() returns, so construction never continues past this point.
        if (TextUtils.isEmpty(groupId)) {
            EmptyIdHandler.fail();
            throw null;
        }
        this.groupId = groupId;
        // Calling getClass() on a null format throws NullPointerException, which rejects it before
        // assignment; the same holds for the second format.
        firstFormat.getClass();
        this.firstFormat = firstFormat;
        secondFormat.getClass();
        this.secondFormat = secondFormat;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses an exact class match instead of instanceof, so a subclass instance never equals a
        // FormatPair.
        if (obj != null && FormatPair.class == obj.getClass()) {
            FormatPair formatPair = (FormatPair) obj;
            if (this.firstValue == formatPair.firstValue && this.secondValue == formatPair.secondValue && this.groupId.equals(formatPair.groupId) && this.firstFormat.equals(formatPair.firstFormat) && this.secondFormat.equals(formatPair.secondFormat)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The ints are mixed first. With firstValue 2 and secondValue 0, (527 + 2) * 31 = 16399
        // and 16399 * 31 = 508369, which HashMixer.mix combines with the id. Each format then
        // folds in with a factor of 31.
        return this.secondFormat.hashCode() + ((this.firstFormat.hashCode() + HashMixer.mix((((527 + this.firstValue) * 31) + this.secondValue) * 31, 31, this.groupId)) * 31);
    }
}
