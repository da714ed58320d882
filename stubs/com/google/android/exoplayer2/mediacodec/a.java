// Stands in for the obfuscated codec-adapter class a of the ExoPlayer copy shaded into an ad SDK: n names a codec thread
// from its prefix and track type (1 audio, 2 video).
package com.google.android.exoplayer2.mediacodec;

public final class a {
    private a() {
    }

    public static String n(int trackType, String prefix) {
        StringBuilder label = new StringBuilder(prefix);
        if (trackType == 1) {
            label.append("Audio");
        } else if (trackType == 2) {
            label.append("Video");
        } else {
            label.append("Unknown(").append(trackType).append(")");
        }
        return label.toString();
    }
}
