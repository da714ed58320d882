// Stands in for DecoderException of the ExoPlayer copy shaded into an ad SDK (not served): a decoder failure with a message.
package com.google.android.exoplayer2.decoder;

public class DecoderException extends Exception {
    public DecoderException(String message) {
        super(message);
    }
}
