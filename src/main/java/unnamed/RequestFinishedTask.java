/*
 * Runnable that delivers a finished-request report to a Cronet listener.
 */
package unnamed;

import android.util.Log;
import org.chromium.net.RequestFinishedInfo;

public final class RequestFinishedTask implements Runnable {
    public final RequestFinishedInfo.Listener listener;
    public final RequestFinishedInfo response;

    public RequestFinishedTask(RequestFinishedInfo.Listener listener, RequestFinishedInfo response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void run() {
        RequestFinishedInfo.Listener observer = this.listener;
        RequestFinishedInfo info = this.response;
        // Exceptions from the listener are logged and swallowed so they do not escape into the
        // thread running this task; Errors are not caught.
        try {
            observer.onRequestFinished(info);
        } catch (Exception e) {
            Log.e("cn_HttpEngineWrapper", "Exception thrown from observation task", e);
        }
    }
}
