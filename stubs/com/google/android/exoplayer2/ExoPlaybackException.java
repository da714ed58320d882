// Stands in for ExoPlaybackException of the ExoPlayer copy shaded into an ad SDK: the error a renderer's enable throws.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
