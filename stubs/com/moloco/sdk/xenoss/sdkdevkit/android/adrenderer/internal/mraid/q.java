// Stands in for an obfuscated class of the Moloco ad SDK's renderer (its obfuscated build is not on Maven
// Central), with only the members the app's merged dispatchers call: the coroutine that reports an MRAID event to its controller.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public class q implements Function2<Object, Continuation<? super kotlin.Unit>, Object> {
    public final s controller;
    public final t event;

    public q(s controller, t event, Continuation<?> completion) {
        this.controller = controller;
        this.event = event;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super kotlin.Unit> continuation) {
        controller.events.add(event);
        return kotlin.Unit.INSTANCE;
    }
}
