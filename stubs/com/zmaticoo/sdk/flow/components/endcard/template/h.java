// Stands in for an obfuscated internal class of the zMaticoo ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a(card, x, y) stores the size on the end card.
package com.zmaticoo.sdk.flow.components.endcard.template;

public final class h {
    public static void a(com.zmaticoo.sdk.flow.components.endcard.v card, float x, float y) {
        card.width = x;
        card.height = y;
    }
}
