/*
 * Runnable that only calls lw.k() when run.
 */
package unnamed;

public final class FlushTask implements Runnable {
    @Override
    public final void run() {
        com.kwai.network.a.lw.k();
    }
}
