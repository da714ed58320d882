/*
 * Converts between non-negative BigIntegers and fixed-width big-endian byte arrays.
 */
package unnamed;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class BigIntegerBytes {
    /**
     * Signum 1 makes the bytes a magnitude, so a set high bit is not a sign: {0xFF} gives 255, and
     * an empty array gives zero.
     */
    public static BigInteger fromUnsignedBytes(byte[] bytes) {
        return new BigInteger(1, bytes);
    }

    public static byte[] toFixedLengthBytes(BigInteger bigInteger, int length) throws GeneralSecurityException {
        if (bigInteger.signum() != -1) {
            byte[] byteArray = bigInteger.toByteArray();
            if (byteArray.length == length) {
                return byteArray;
            }
            // toByteArray adds a leading zero byte when the top bit is set, so one extra byte is
            // allowed only if it is that zero: 255 at length 1 yields {0x00,0xFF} and is trimmed
            // to {0xFF}, while 256 yields {0x01,0x00} and is rejected.
            if (byteArray.length > length + 1) {
                SecurityFailures.fail("integer too large");
                return null;
            } else if (byteArray.length == length + 1) {
                if (byteArray[0] == 0) {
                    return Arrays.copyOfRange(byteArray, 1, byteArray.length);
                }
                SecurityFailures.fail("integer too large");
                return null;
            } else {
                // Shorter values are left-padded with zeros, so 1 at length 4 becomes {0,0,0,1}.
                byte[] padded = new byte[length];
                System.arraycopy(byteArray, 0, padded, length - byteArray.length, byteArray.length);
                return padded;
            }
        } else {
            // A negative input is logged and gives null instead of a two's-complement encoding.
            Logger3.error("integer must be nonnegative");
            return null;
        }
    }
}
