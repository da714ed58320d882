// Stands in for an obfuscated internal class of the zMaticoo ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an audio listener that keeps its input format.
package com.zmaticoo.sdk.video.exo.audio;

public class v {
    public com.zmaticoo.sdk.video.exo.n0 format;
    public void b(com.zmaticoo.sdk.video.exo.n0 format, com.zmaticoo.sdk.video.exo.decoder.h evaluation) { this.format = format; }
}
