/*
 * Stands in for the PeekAndPop library's builder check (JitPack only): a missing peek layout id
 * fails with IllegalArgumentException.
 */
package com.peekandpop.shalskar.peekandpop;

public class Preconditions {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
