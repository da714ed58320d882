// Stands in for emoji2's background loader callback under R8's name `e` (emoji2, not on the class
// path): a failure goes to the wrapped callback, then the loading executor shuts down.
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

public class e extends d.i {
    public final d.i callback;
    public final ThreadPoolExecutor executor;

    public e(d.i callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void a(Throwable throwable) {
        try {
            callback.a(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
