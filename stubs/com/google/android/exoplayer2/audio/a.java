// Stands in for an obfuscated class of the ExoPlayer copy shaded into an ad SDK (its audio capabilities), which
// TrackSelectionBase takes.
package com.google.android.exoplayer2.audio;

public class a {
}
