// Stands in for an obfuscated internal class of the zMaticoo ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: c gives an end card its size.
package com.zmaticoo.sdk.flow.components.endcard.template;

import com.zmaticoo.sdk.flow.components.endcard.v;

public class i {
    public static void c(v card, float width, float height) { card.width = width; card.height = height; }
}
