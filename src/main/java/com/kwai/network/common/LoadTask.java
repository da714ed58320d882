/*
 * Runs a Callable that yields a LoadResult, either at once on the calling thread or on a shared
 * pool, keeps only the first result, and posts notification to the main looper. Pooled work runs
 * as a FutureTask, and an observer thread polls it until it is done and then calls setResult. A
 * listener added after the result exists is called immediately if the result holds the matching
 * value or exception. The pool is created once when the class loads and is cached weakly in
 * ExecutorCache under one key.
 */
package com.kwai.network.common;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.Preconditions;

public class LoadTask<T> {

    public static Executor executor;
    public final Set<ResultListener<T>> successListeners = new LinkedHashSet<>(1);
    public final Set<ResultListener<Throwable>> failureListeners = new LinkedHashSet<>(1);
    public final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    public final FutureTask<LoadResult<T>> future;
    public volatile LoadResult<T> result = null;

    public Thread observerThread;

    static {
        // 全局池
        ExecutorService service;
        // The lookup and insert run under the ExecutorCache class lock, and a missing or cleared
        // weak reference leads to building a new pool.
        synchronized (ExecutorCache.class) {
            AdLogger.debug(ExecutorCache.TAG, "forKsImageLoaderTask");
            WeakReference<ExecutorService> reference = ExecutorCache.executors.get("ksImageLoaderTask");
            if (reference != null && reference.get() != null) {
                service = reference.get();
            } else {
                LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
                ExecutorCache.PoolThreadFactory threadFactory =
                        new ExecutorCache.PoolThreadFactory(5, "uil-pool-");
                // The pool's numeric settings come from ExecutorCache.getPoolConfig for this key,
                // and an unbounded LinkedBlockingQueue feeds it.
                AdThreadPoolExecutor poolExecutor = new AdThreadPoolExecutor(
                        ExecutorCache.getPoolConfig("ksImageLoaderTask", 1, 3),
                        ExecutorCache.getPoolConfig("ksImageLoaderTask", 2, 3),
                        ExecutorCache.getPoolConfig("ksImageLoaderTask", 3, 60),
                        TimeUnit.SECONDS, queue, threadFactory);
                ExecutorCache.executors.put("ksImageLoaderTask", new WeakReference<>(poolExecutor));
                service = poolExecutor;
            }
        }
        executor = service;
    }

    public LoadTask(Callable<LoadResult<T>> callable, boolean runOnCurrentThread) {
        future = new FutureTask<>(callable);

        // Any Throwable from call() becomes a failed LoadResult, so the constructor does not
        // throw, and no observer is started here.
        if (runOnCurrentThread) {
            try {
                setResult(callable.call());
            } catch (Throwable e) {
                setResult(new LoadResult<>(e));
            }
        } else {
            executor.execute(future);
            ensureObserverRunning();
        }
    }

    public final synchronized void ensureObserverRunning() {
        // No second observer is started while one is alive, and none is started once a result
        // exists.
        if ((observerThread != null && observerThread.isAlive()) || result != null) {
            // Observer is alive or the task has a result.
            return;
        }
        observerThread = new Thread("LottieTaskObserver") {
            public boolean finished = false;

            @Override
            public void run() {
                while (!isInterrupted() && !finished) {
                    // Once the future is done, an interrupt or execution failure becomes a failed
                    // LoadResult, and then the observer stops itself.
                    if (future.isDone()) {
                        try {
                            setResult(future.get());
                        } catch (InterruptedException | ExecutionException e) {
                            setResult(new LoadResult<>(e));
                        }
                        finished = true;
                        stopObserver();
                    }
                }
            }
        };
        observerThread.start();
        Set<String> loggingEnabledTags = LogTags.enabledTags;
    }

    public final synchronized void stopObserver() {
        if (observerThread == null || !observerThread.isAlive()) {
            return;
        }
        // The observer keeps running while success listeners are waiting and no result is set yet.
        if (!successListeners.isEmpty() && result == null) {
            return;
        }
        observerThread.interrupt();
        observerThread = null;
        Set<String> loggingEnabledTags = LogTags.enabledTags;
    }

    public final void setResult(LoadResult<T> result) {
        // A second result fails the precondition and is dropped, so only the first result is ever
        // notified.
        if (this.result != null) {
            Preconditions.fail("A task may only be set once.");
            return;
        }
        this.result = result;

        // Posting to the main looper means the ResultNotifier runs on the UI thread, whichever
        // thread set the result.
        mainThreadHandler.post(new ResultNotifier(this));
    }

    public synchronized LoadTask<T> addFailureListener(ResultListener<Throwable> listener) {
        // 1. 如果已经执行完但是有错误，立即调用回调
        if (result != null && result.exception != null) {
            listener.onResult(result.exception);
        }
        // 2. 加入Set
        failureListeners.add(listener);
        // 3. 尝试启动观察者线程(检查结果)
        ensureObserverRunning();
        return this;
    }

    public synchronized LoadTask<T> addSuccessListener(ResultListener<T> listener) {
        // 与失败监听处理相对称
        if (result != null && result.value != null) {
            listener.onResult(result.value);
        }
        // Adding the same listener twice keeps a single entry, because the set is a LinkedHashSet.
        successListeners.add(listener);
        ensureObserverRunning();
        return this;
    }
}
