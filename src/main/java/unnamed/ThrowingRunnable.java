/*
 * Each run() throws the stored exception wrapped in a RuntimeException, which surfaces it on
 * whatever thread runs it.
 */
package unnamed;

public final class ThrowingRunnable implements Runnable {
    public final Exception exception;

    public ThrowingRunnable(Exception exc) {
        this.exception = exc;
    }

    @Override
    public final void run() {
        throw new RuntimeException(this.exception);
    }
}
