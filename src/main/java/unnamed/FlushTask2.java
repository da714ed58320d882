/*
 * Runnable that calls io.appmetrica.analytics.impl.t0.e on every run.
 */
package unnamed;

public final class FlushTask2 implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        io.appmetrica.analytics.impl.t0.e();
    }
}
