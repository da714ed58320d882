// Stands in for an obfuscated class of the Moloco ad SDK's renderer (its obfuscated build is not on Maven
// Central), with only the members the app's merged dispatchers call: the MRAID events.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

public enum t {
    ClickThrough
}
