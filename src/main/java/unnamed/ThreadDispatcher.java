/*
 * Schedules tasks on the main handler or a shared thread pool, and keeps per-DispatcherType lists
 * of pending tasks. register and unregister change those lists under lock and then call
 * dispatchReady, which runs every task that is ready at that moment. notifyUncaught passes
 * exceptions on to a synchronized list of listeners.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ThreadDispatcher implements TaskScheduler {
    /**
     * lock guards callbacksByType. uncaughtListeners is a synchronized list with its own locking.
     */
    public final Object lock = new Object();
    public final HashMap callbacksByType = new HashMap();
    public final List uncaughtListeners = GlobalSettingsHelper.newSyncList();
    public final HandlerSet handlers;

    public ThreadDispatcher(HandlerSet handlerSet) {
        this.handlers = handlerSet;
        // Adds one list per DispatcherType value, so register and unregister find a list for every
        // known type.
        synchronized (lock) {
            DispatcherType[] typeArr = DispatcherType.values();
            int length = typeArr.length;
            for (int i = 0; i < length; i++) {
                callbacksByType.put(typeArr[i], new ArrayList());
            }
        }
    }

    public final void executeOnPool(Runnable runnable) {
        Executor executor = HandlerSet.threadPool;
        if (executor != null) {
            // The runnable is wrapped in a TaskRunnable of kind 1 that refers to this dispatcher.
            // The same wrapping is used for the main handler below.
            executor.execute(new TaskRunnable(1, this, runnable));
        } else {
            // When the shared pool is null, this reports "Failed to start threadpool" instead of
            // running the task.
            ThrowingHelper.throwRuntime("Failed to start threadpool");
        }
    }

    public final void postOnMain(Runnable runnable) {
        handlers.mainHandler.post(new TaskRunnable(1, this, runnable));
    }

    /**
     * Collects ready tasks while holding the lock and runs them after releasing it. This keeps the
     * lock hold short and lets execute() call register or unregister without changing a list that
     * is still being iterated.
     */
    public final void dispatchReady() {
        ArrayList arrayList = new ArrayList();
        synchronized (lock) {
            for (Map.Entry entry : (Set<Map.Entry>) callbacksByType.entrySet()) {
                DispatcherType type = (DispatcherType) entry.getKey();
                for (PendingTask task : (List<PendingTask>) entry.getValue()) {
                    if (task.isReady()) {
                        arrayList.add(task);
                    }
                    // For types whose isMainThreadSafe flag is set, only the first task in the
                    // list is examined. For example, [A not ready, B ready] collects nothing until
                    // A leaves the list.
                    if (type.isMainThreadSafe) {
                        break;
                    }
                }
            }
        }
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            ((PendingTask) iterator.next()).execute();
        }
    }

    public final TaskRunner newRunner(TaskCallback callback) {
        HandlerSet handlerSet = this.handlers;
        Handler handler = handlerSet.mainHandler;
        Handler handler2 = handlerSet.workerHandler;
        ExecutorService executorService = HandlerSet.threadPool;
        if (executorService != null) {
            // The runner gets both handlers, the shared pool, the Primary type, this dispatcher
            // and the callback. The last argument is always null.
            return new TaskRunner(handler, handler2, executorService, DispatcherType.Primary, this, callback, null);
        } else {
            ThrowingHelper.throwRuntime("Failed to start threadpool");
            return null;
        }
    }

    /**
     * Removing a task and then rescanning lets the next task in a main-thread-safe list become
     * eligible straight away.
     */
    public final void unregister(PendingTask task) {
        synchronized (lock) {
            List list = (List) callbacksByType.get(task.getType());
            if (list != null) {
                list.remove(task);
            }
        }
        dispatchReady();
    }

    /**
     * Rescanning after adding means a task that is already ready runs during this call.
     */
    public final void register(PendingTask task) {
        synchronized (lock) {
            List list = (List) callbacksByType.get(task.getType());
            if (list != null) {
                list.add(task);
            }
        }
        dispatchReady();
    }

    public final void notifyUncaught(Thread thread, Throwable th) {
        // Iterating a snapshot allows listeners to be added or removed while the loop runs.
        ArrayList listeners = ListUtils.toArrayList(this.uncaughtListeners);
        if (listeners.isEmpty()) {
            return;
        }
        // A listener that throws does not stop the rest from being called; its Throwable is
        // swallowed.
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            try {
                ((UncaughtListener) iterator.next()).onUncaughtException(thread, th);
            } catch (Throwable ignored) {
            }
        }
    }
}
