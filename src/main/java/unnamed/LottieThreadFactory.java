/*
 * ThreadFactory that names threads lottie-<factory>-thread-<n>, with both counters starting at 1,
 * so the first factory's first thread is lottie-1-thread-1. Threads join the security manager's
 * group when one is installed, otherwise the creating thread's group. They are forced to be
 * non-daemon, so they keep the JVM alive, and they ask for MAX_PRIORITY, which their group's
 * maximum may cap.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("NullableProblems")
public final class LottieThreadFactory implements ThreadFactory {
    public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
    public final ThreadGroup group;
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;

    public LottieThreadFactory() {
        SecurityManager s = System.getSecurityManager();
        this.group = (s != null) ? s.getThreadGroup() :
                Thread.currentThread().getThreadGroup();
        this.namePrefix = "lottie-" + POOL_NUMBER.getAndIncrement() + "-thread-";
    }

    @Override
    public final Thread newThread(Runnable r) {
        String name = namePrefix + threadNumber.getAndIncrement();
        // A stack size of 0 gives the Thread constructor no stack size hint.
        Thread t = new Thread(group, r, name, 0L);
        if (t.isDaemon()) t.setDaemon(false);
        if (t.getPriority() != Thread.MAX_PRIORITY) t.setPriority(Thread.MAX_PRIORITY);
        return t;
    }
}
