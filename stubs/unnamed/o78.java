// Stands in for an ad SDK's obfuscated view controller (not on Maven Central), with only the members the first
// commit's SDK pieces call: i moves it to a state; l is its timer, which start starts; e posts a task (u is the
// one ScheduledRunnable posts) after a delay.
package unnamed;

public class o78 {
    public int state;
    public final Timer l = new Timer();
    public Runnable u;
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

    public void i(int state) { this.state = state; }

    public void e(long delayMillis, Runnable task) {
        if (task != null) {
            handler.postDelayed(task, delayMillis);
        }
    }

    public static class Timer {
        public long startedAt = -1;

        public void start() {
            startedAt = android.os.SystemClock.elapsedRealtime();
        }
    }
}
