// Stands in for an obfuscated internal class of the zMaticoo ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: orders formats by bit rate.
package com.zmaticoo.sdk.video.exo.trackselection;

public final class c {
    public static int a(com.zmaticoo.sdk.video.exo.n0 first, com.zmaticoo.sdk.video.exo.n0 second) { return Integer.compare(first.bitrate, second.bitrate); }
}
