// Stands in for TagPayloadReader of the ExoPlayer copy shaded into an ad SDK (not served): the base that holds the track
// output the AMF0 script readers (Amf0Reader, Amf0DataReader) are built with.
package com.google.android.exoplayer2.extractor.flv;

import unnamed.TrackOutput;
import unnamed.TrackOutput2;

public abstract class TagPayloadReader {
    public final Object output;

    protected TagPayloadReader(TrackOutput2 output) {
        this.output = output;
    }

    protected TagPayloadReader(TrackOutput output) {
        this.output = output;
    }
}
