// Stands in for an obfuscated internal class of the zMaticoo ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a video size holder; c(int) keeps the value.
package com.zmaticoo.sdk.video.exo.video;

public class y {
    public int value;
    public void c(int value) { this.value = value; }
}
