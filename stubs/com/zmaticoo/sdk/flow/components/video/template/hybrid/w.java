// Stands in for an obfuscated internal class of the zMaticoo ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a hybrid template that keeps the volume it is given.
package com.zmaticoo.sdk.flow.components.video.template.hybrid;

public class w {
    public float scale;
    public float volume;
    public void a(float scale, float currentVolume) { this.scale = scale; this.volume = currentVolume; }
}
