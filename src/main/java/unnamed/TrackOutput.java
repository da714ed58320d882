/*
 * A sink for one media track's output. It receives the format, sample bytes (either read from a
 * DataReader or copied from a ParsableByteArray) and per-sample metadata. The two default methods
 * forward to the abstract ones: readSample to sampleData, and appendAll to appendData with a
 * trailing 0 argument.
 */
package unnamed;

import androidx.media3.common.DataReader;
import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import java.io.IOException;
import java.util.Arrays;

public interface TrackOutput {
    default int readSample(final DataReader reader, final int length, final boolean allowEnd) throws IOException {
        return this.sampleData(reader, length, allowEnd);
    }

    default void appendAll(final int length, final ParsableByteArray data) {
        this.appendData(data, length, 0);
    }

    void appendData(final ParsableByteArray p0, final int p1, final int p2);

    void format(final Format p0);

    void sampleMetadata(final long p0, final int p1, final int p2, final int p3, final CryptoData p4);

    int sampleData(final DataReader p0, final int p1, final boolean p2) throws IOException;

    /**
     * An immutable value holding the encryption parameters passed with sampleMetadata.
     */
    final class CryptoData
    {
        public final int cryptoMode;
        public final int encryptedBlocks;
        public final byte[] encryptionKey;
        public final int clearBlocks;

        /**
         * The argument order is mode, key, encrypted blocks, clear blocks: m1 fills
         * encryptedBlocks and m2 fills clearBlocks.
         */
        public CryptoData(final int c, final byte[] e, final int m1, final int m2) {
            super();
            this.cryptoMode = c;
            this.encryptionKey = e;
            this.encryptedBlocks = m1;
            this.clearBlocks = m2;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (o != null) {
                final Class class1 = o.getClass();
                if (CryptoData.class == class1) {
                    final CryptoData cryptoData = (CryptoData)o;
                    // The key is compared by content with Arrays.equals, so instances with
                    // distinct but equal key arrays are equal.
                    return this.cryptoMode == cryptoData.cryptoMode && this.encryptedBlocks == cryptoData.encryptedBlocks && this.clearBlocks == cryptoData.clearBlocks && Arrays.equals(this.encryptionKey, cryptoData.encryptionKey);
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Uses multiplier 31, consistent with equals. A null key hashes to 0, so mode 1, 2
            // encrypted and 3 clear gives ((0+31)*31+2)*31+3 = 29856.
            return ((Arrays.hashCode(this.encryptionKey) + this.cryptoMode * 31) * 31 + this.encryptedBlocks) * 31 + this.clearBlocks;
        }
    }
}
