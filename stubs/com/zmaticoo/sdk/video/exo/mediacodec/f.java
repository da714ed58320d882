// Stands in for an obfuscated media-codec class of the ExoPlayer copy shaded into the zMaticoo SDK
// (not in the build), with only the member the first commit's merged dispatchers call: a step that
// counts how often it ran.
package com.zmaticoo.sdk.video.exo.mediacodec;

public class f {
    public int steps;

    public void b() {
        steps++;
    }
}
