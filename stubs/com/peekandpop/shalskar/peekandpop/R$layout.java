/*
 * Stands in for the PeekAndPop library's R.layout (JitPack only); its resources are in the app's res.
 */
package com.peekandpop.shalskar.peekandpop;

public final class R$layout {
    public static final int peek_background = com.zenbevex.superapp.pro.R.layout.peek_background;
}
