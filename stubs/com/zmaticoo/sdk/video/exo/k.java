// Stands in for an obfuscated internal class of the zMaticoo ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a bundleable creator.
package com.zmaticoo.sdk.video.exo;

public interface k {
    l a(android.os.Bundle bundle);
}
