// Stands in for an obfuscated class of the Moloco ad SDK (its obfuscated build is not on Maven
// Central; the decompiler named its package a_2), with only what the app's merged dispatchers use:
// a view state that the publisher's sink (s0.w) keeps.
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a.a_2;

public class c {
}
