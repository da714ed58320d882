package unnamed;

import android.util.Log;

public final class RequestFinishedTask implements Runnable {
    public final RequestFinishedObserver listener;
    public final FinishedRequestInfo response;

    public RequestFinishedTask(RequestFinishedObserver listener, FinishedRequestInfo response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void run() {
        RequestFinishedObserver observer = this.listener;
        FinishedRequestInfo info = this.response;
        // Only Exception is caught and logged, so an observer failure does not escape the task.
        // Errors still propagate.
        try {
            observer.onRequestFinished(info);
        } catch (Exception e) {
            Log.e("cn_HttpEngineWrapper", "Exception thrown from observation task", e);
        }
    }
}
