/*
 * Stands in for the PeekAndPop library's R.id (JitPack only); its resources are in the app's res.
 */
package com.peekandpop.shalskar.peekandpop;

public final class R$id {
    public static final int peek_view = com.zenbevex.superapp.pro.R.id.peek_view;
}
