// Stands in for firebase-common's ExecutorsRegistrar (newer than the pinned firebase-common
// 20.0.0), its R8-renamed component lambda `g` that ExecutorsComponentFactory calls: it gives the
// registrar's shared background executor.
package com.google.firebase.concurrent;

import com.google.firebase.components.ComponentContainer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorsRegistrar {
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    private ExecutorsRegistrar() {
    }

    public static Object g(ComponentContainer container) {
        return BACKGROUND;
    }
}
