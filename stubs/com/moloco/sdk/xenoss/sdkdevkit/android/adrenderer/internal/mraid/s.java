// Stands in for an obfuscated class of the Moloco ad SDK's renderer (its obfuscated build is not on Maven
// Central), with only the members the app's merged dispatchers call: the MRAID controller's scope and its inline installer.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public class s {
    public final CoroutineScope d = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());
    public k f;
    public final java.util.List<t> events = new java.util.ArrayList<>();
}
