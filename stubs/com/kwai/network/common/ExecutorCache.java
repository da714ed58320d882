// Stands in for a class of the Kwai ads SDK's shaded copy of Lottie (not on Maven Central), with only the members the
// first commit's Kwai pieces call: the SDK's shared executors by name, their thread
// factory, and their pool sizes (getPoolConfig gives the default it is passed).
package com.kwai.network.common;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ExecutorCache {
    public static final String TAG = "ExecutorCache";
    public static final Map<String, WeakReference<ExecutorService>> executors = new HashMap<>();

    public static int getPoolConfig(String name, int kind, int defaultValue) {
        return defaultValue;
    }

    public static class PoolThreadFactory implements ThreadFactory {
        public final int priority;
        public final String prefix;
        public final AtomicInteger count = new AtomicInteger();

        public PoolThreadFactory(int priority, String prefix) {
            this.priority = priority;
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, prefix + count.incrementAndGet());
            thread.setPriority(priority);
            return thread;
        }
    }
}
