// Stands in for an obfuscated class of the zMaticoo ad SDK (not on Maven Central), with only
// what the first commit's SDK pieces call: a video player seeking to a window position.
package com.zmaticoo.sdk.video.exo.video;

public class w {
    public int a;
    public long c;

    /** Seeks to timeMs of window position. */
    public void b(int position, long timeMs) {
        this.a = position;
        this.c = timeMs;
    }

    public y size;
    public void a(y size) { this.size = size; }
}
