// Stands in for Kochava's tracker module base (com.kochava.measurement.base.modules.internal.Module):
// the API lock, the controller a start sets, and the job queue the host API calls submit to. Jobs
// added before the start wait for the controller; then each runs in turn on the module's thread.
package com.kochava.measurement.base.modules.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class Module {
    /** A job that runs against the started controller. */
    public interface Job {
        void run(Object controller);
    }

    /** The lock the host API calls run under. */
    public final Object apiLock = new Object();
    private volatile Object controller;
    private final List<Job> pending = new ArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "KochavaModule");
        thread.setDaemon(true);
        return thread;
    });

    /** Set once the tracker is started. */
    public Object getController() {
        return controller;
    }

    protected void setController(Object value) {
        List<Job> waiting;
        synchronized (pending) {
            controller = value;
            waiting = new ArrayList<>(pending);
            pending.clear();
        }
        for (Job job : waiting) {
            worker.execute(() -> job.run(value));
        }
    }

    public void addJob(Job job) {
        Object current;
        synchronized (pending) {
            current = controller;
            if (current == null) {
                pending.add(job);
                return;
            }
        }
        worker.execute(() -> job.run(current));
    }
}
