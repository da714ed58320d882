// Stands in for an obfuscated class of the Moloco SDK's ad renderer (not on Maven Central), with only the
// members the app's merged dispatchers read: its state stream, its visibility source and its coroutine scope.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import kotlinx.coroutines.CoroutineScope;
import unnamed.StateStream;
import unnamed.ValueStream;

public class q {
    public StateStream<Object> p;
    public Visibility n;
    public CoroutineScope g;

    /** The renderer's visibility source, whose own obfuscated type no file names. */
    public interface Visibility {
        ValueStream<Boolean> l();
    }
}
