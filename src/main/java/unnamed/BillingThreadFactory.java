/*
 * Creates threads through the JDK default factory and renames each one PlayBillingLibrary-N, with
 * N counting up from 1.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

// Фабрика потоков Play Billing с пронумерованными именами.
public final class BillingThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory;

    public final AtomicInteger threadCounter;

    public BillingThreadFactory(com.android.billingclient.api.BillingClient client) {
        this.defaultFactory = Executors.defaultThreadFactory();
        // getAndIncrement is atomic, so threads created concurrently get distinct numbers: the
        // first is PlayBillingLibrary-1, the next PlayBillingLibrary-2.
        this.threadCounter = new AtomicInteger(1);
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.defaultFactory.newThread(runnable);
        newThread.setName("PlayBillingLibrary-" + this.threadCounter.getAndIncrement());
        return newThread;
    }
}
