// Stands in for an obfuscated merged lambda of the Moloco SDK's ad renderer (not on Maven Central), with only
// what the app's merged dispatchers call: its constructor, taking the case it runs and its completion.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class m {
    public final int kind;
    public final kotlin.coroutines.Continuation<?> completion;

    public m(int kind, kotlin.coroutines.Continuation<?> completion) {
        this.kind = kind;
        this.completion = completion;
    }
}
