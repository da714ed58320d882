// Stands in for the Util of an ad SDK's shaded ExoPlayer copy as R8 renamed it into the app's package
// (DvbSubtitleDecoder): the clamp i and w, which inflates a zlib payload into the output array.
package unnamed;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class Util {
    public static int i(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    /** Inflates input's remaining bytes into output; true when the stream finished. */
    public static boolean w(ParsableByteArray input, ParsableByteArray output, Inflater inflater) {
        if (input.a() <= 0) {
            return false;
        }
        if (output.a.length < input.a()) {
            output.x(input.a() * 2);
        }
        inflater.setInput(input.a, input.b, input.a());
        try {
            int outputSize = 0;
            while (true) {
                outputSize += inflater.inflate(output.a, outputSize, output.a.length - outputSize);
                if (inflater.finished()) {
                    output.c = outputSize;
                    return true;
                }
                if (inflater.needsDictionary() || inflater.needsInput()) {
                    return false;
                }
                if (outputSize == output.a.length) {
                    byte[] grown = java.util.Arrays.copyOf(output.a, output.a.length * 2);
                    output.a = grown;
                }
            }
        } catch (DataFormatException e) {
            return false;
        } finally {
            inflater.reset();
        }
    }
}
