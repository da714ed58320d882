// Stands in for an obfuscated internal class of the zMaticoo ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an MRAID controller that counts its callbacks.
package com.zmaticoo.sdk.base.common.mraid.v2;

public class s0 {
    public int calls;
}
