/*
 * A sample stream with no media: it is always ready, never raises an error, and skips nothing.
 */
package unnamed;
import com.google.android.exoplayer2.source.SampleStream;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

public final class EmptySampleStream implements SampleStream
{
    @Override
    public final boolean isReady()
    {
        return true;
    }

    @Override
    public final void maybeThrowError() {}

    /**
     * The holder and flags are ignored, so every call writes the same flag value into the buffer
     * and returns the same result.
     */
    @Override
    public final int readData(DrmSessionHolder holder, DecoderInputBuffer decoderInputBuffer, int flags)
    {
        // Always reports end of stream
        decoderInputBuffer.c = 4;
        return -4;
    }

    @Override
    public final int skipData(long l)
    {
        // Reports zero samples skipped for any requested position.
        return 0;
    }
}
