// Stands in for the obfuscated player class v of the ExoPlayer copy shaded into an ad SDK: its listener type c, with the
// callback SkipSilenceListener calls.
package com.google.android.exoplayer2;

public interface v {
    interface c {
        void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled);
    }
}
