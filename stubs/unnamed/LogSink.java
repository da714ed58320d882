// Stands in for Kochava's log sink (LogSink): its delegate prints a module's lines to the Android log.
package unnamed;

import android.util.Log;

public final class LogSink {
    /** Prints one line. */
    public static final class Delegate {
        public void log(String module, int priority, String component, String message) {
            Log.println(priority, "KVA/" + module, component + ": " + message);
        }
    }

    public static final LogSink instance = new LogSink();

    public final Delegate delegate = new Delegate();
}
