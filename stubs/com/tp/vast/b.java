// Stands in for a class of the TradPlus ADX SDK (not on Maven Central), with only what the
// first commit's SDK pieces use: a VAST XML element wrapping a DOM node.
package com.tp.vast;

import org.w3c.dom.Node;

public class b {
    public final Node a;

    public b(Node node) {
        this.a = node;
    }
}
