/*
 * Holds two throw helpers and two predicates; the ID3 frame predicate returns false for every
 * frame, so a decoder using it skips them all.
 */
package unnamed;

import java.io.IOException;

public final class ValueChecker implements androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate, yads.er5 {

    public static void throwIoException(Object contentLength, Object bytesRemaining, String message) throws IOException {
        // Joins message and values with " to " between them: "Range ", 0, 99 gives "Range 0 to
        // 99".
        throw new IOException(new StringBuilder(message).append(contentLength).append(" to ").append(bytesRemaining).toString());
    }

    public static void ContentRange(Object start, Object end, String message) {
        // No separator is added: "x", 1, 2 gives "x12".
        throw new IllegalStateException(new StringBuilder(message).append(start).append(end).toString());
    }

    @Override
    public boolean a_7(Object duration) {
        return yads.vq1.c((Long) duration);
    }

    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        return false;
    }
}
