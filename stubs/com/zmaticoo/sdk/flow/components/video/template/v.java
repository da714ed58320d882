// Stands in for an obfuscated internal class of the zMaticoo ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a video template step that counts its runs.
package com.zmaticoo.sdk.flow.components.video.template;

public class v {
    public int runs;
    public void a() { runs++; }
}
