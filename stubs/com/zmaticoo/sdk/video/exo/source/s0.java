// Stands in for an obfuscated internal class of the zMaticoo ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: keeps the last timeline a source reported.
package com.zmaticoo.sdk.video.exo.source;

public class s0 {
    public com.zmaticoo.sdk.video.exo.q2 timeline;
    public void a(Object id, a source, com.zmaticoo.sdk.video.exo.q2 timeline) { this.timeline = timeline; }
}
