// Stands in for a class of the Kwai ads SDK's shaded copy of Lottie (not on Maven Central), with only the members the
// first commit's Kwai pieces call: the SDK's thread pool.
package com.kwai.network.common;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AdThreadPoolExecutor extends ThreadPoolExecutor {
    public AdThreadPoolExecutor(int core, int max, int keepAlive, TimeUnit unit, BlockingQueue<Runnable> queue, ThreadFactory factory) {
        super(core, max, keepAlive, unit, queue, factory);
    }
}
