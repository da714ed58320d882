// Stands in for ExoPlayer's BinarySearchSeeker as R8 renamed it into the app's package (media3 keeps its converter
// protected): the converter from a time to the target value that ScaledTimestampProvider implements.
package unnamed;

public final class TimestampSeeker {
    public interface TimeConverter {
        long adjustTimeUs(long timeUs);
    }
}
