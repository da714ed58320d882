// Stands in for an obfuscated internal class of the zMaticoo ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a track format with its bit rate.
package com.zmaticoo.sdk.video.exo;

public class n0 {
    public int bitrate;
}
