/*
 * Sends one value read from the owning session's source to its sink while holding one of the
 * session's send permits; a null sink means nothing happens.
 */
package unnamed;

import java.util.concurrent.Semaphore;

// Sends data from the session's source to its sink while holding a send permit
public final class ReleaseAndSendRunnable implements Runnable {
    public final Session owner;

    public ReleaseAndSendRunnable(Session owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Session session = this.owner;
        Semaphore sendPermits = session.sendPermits;
        MessageSink sink = session.sink;
        if (sink == null) {
            return;
        }
        boolean acquired = false;
        try {
            sendPermits.acquire();
            acquired = true;
            sink.send(session.source.read());
        } catch (InterruptedException e) {
            // An interrupted wait for a permit ends the run without sending.
            return;
        } finally {
            if (acquired) {
                sendPermits.release();
            }
        }
    }
}
