// Stands in for SubtitleDecoderException of the ExoPlayer copy shaded into an ad SDK (not served): a subtitle decoder failure.
package com.google.android.exoplayer2.text;

import com.google.android.exoplayer2.decoder.DecoderException;

public class SubtitleDecoderException extends DecoderException {
    public SubtitleDecoderException(String message) {
        super(message);
    }
}
