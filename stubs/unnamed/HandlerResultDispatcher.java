// Stands in for Kochava's handler result dispatcher (HandlerResultDispatcher): results are posted
// to the host on the main thread's handler.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HandlerResultDispatcher implements ResultDispatcher {
    /** The thread results are posted to. */
    public static final class MainThread {
        public final Handler handler = new Handler(Looper.getMainLooper());
    }

    public final MainThread looper = new MainThread();
}
