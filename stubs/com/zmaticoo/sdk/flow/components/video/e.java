// Stands in for an obfuscated internal class of the zMaticoo ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a video click listener.
package com.zmaticoo.sdk.flow.components.video;

public interface e {
}
