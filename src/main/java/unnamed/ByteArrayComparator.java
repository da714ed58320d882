/*
 * Orders byte arrays first by length, shorter first, then by the first differing byte; it returns
 * 0 only for equal contents.
 */
package unnamed;

import java.util.Comparator;

public final class ByteArrayComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        byte[] first = (byte[]) obj;
        byte[] second = (byte[]) obj2;
        int length = first.length;
        int length2 = second.length;
        if (length != length2) {
            // For {1,2} against {1,2,3} the result is 2 - 3 = -1, whatever the bytes are.
            return length - length2;
        }
        for (int i = 0; i < first.length; i++) {
            byte left = first[i];
            byte right = second[i];
            if (left != right) {
                // Bytes are signed, so 0x7F against (byte) 0x80 gives 127 - (-128) = 255, placing
                // 0x80 first.
                return left - right;
            }
        }
        return 0;
    }
}
