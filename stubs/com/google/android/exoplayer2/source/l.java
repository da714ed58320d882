// Stands in for the obfuscated media-period class of the ExoPlayer copy shaded into an ad SDK: the flag that EnableFlagRunnable sets.
package com.google.android.exoplayer2.source;

public class l {
    public boolean G;

    public int calls;
    public void l() { calls++; }
}
