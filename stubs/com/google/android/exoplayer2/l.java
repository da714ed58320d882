// Stands in for an obfuscated class of the ExoPlayer copy shaded into an ad SDK: the player type TrackSelectionBase holds.
package com.google.android.exoplayer2;

public class l {
}
