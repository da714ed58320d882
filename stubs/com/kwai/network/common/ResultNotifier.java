// Stands in for a class of the Kwai ads SDK's shaded copy of Lottie (not on Maven Central), with only the members the
// first commit's Kwai pieces call: on the main thread it hands a load task's result to its
// success listeners, or its exception to its failure listeners.
package com.kwai.network.common;

import java.util.ArrayList;

public class ResultNotifier implements Runnable {
    public final LoadTask task;

    public ResultNotifier(LoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        LoadResult result = task.result;
        if (result == null) return;
        if (result.value != null) {
            for (Object listener : new ArrayList<Object>(task.successListeners)) ((ResultListener) listener).onResult(result.value);
        } else {
            for (Object listener : new ArrayList<Object>(task.failureListeners)) ((ResultListener) listener).onResult(result.exception);
        }
    }
}
