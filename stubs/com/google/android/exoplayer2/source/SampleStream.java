// Stands in for SampleStream of the ExoPlayer copy shaded into an ad SDK (not served): the members EmptySampleStream implements.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import unnamed.DrmSessionHolder;

public interface SampleStream {
    boolean isReady();

    void maybeThrowError();

    int readData(DrmSessionHolder holder, DecoderInputBuffer buffer, int flags);

    int skipData(long positionUs);
}
