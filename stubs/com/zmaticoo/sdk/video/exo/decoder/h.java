// Stands in for an obfuscated internal class of the zMaticoo ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: decoder reuse evaluation.
package com.zmaticoo.sdk.video.exo.decoder;

public class h {
}
