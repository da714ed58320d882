// Stands in for an obfuscated internal class of the zMaticoo ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a media source caller.
package com.zmaticoo.sdk.video.exo.source;

public interface t {
    void a(a source, com.zmaticoo.sdk.video.exo.q2 timeline);
}
