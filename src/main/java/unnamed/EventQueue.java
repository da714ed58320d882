/*
 * Matches queued session events to input-ready signals and submits each pair to the task handler.
 * A signal that arrives with nothing queued is saved as a credit, so the next event is sent at
 * once. An end marker placed behind queued events makes signalEnd run only after they have all
 * been sent. All methods share the instance lock.
 */
package unnamed;

import android.util.Pair;

import androidx.media3.common.GlTextureInfo;

import java.util.ArrayDeque;

public final class EventQueue implements EventDispatcher.Listener {
    public final EglFactory sessionSource;
    public final EventDispatcher dispatcher;
    public final TaskHandler handler;
    public final ArrayDeque pendingEvents;
    /**
     * Count of input-ready signals not yet matched by an event.
     */
    public int pendingCount;

    public EventQueue(final EglFactory sessionSource, final EventDispatcher dispatcher, final TaskHandler handler) {
        this.sessionSource = sessionSource;
        this.dispatcher = dispatcher;
        this.handler = handler;
        this.pendingEvents = new ArrayDeque();
    }

    @Override
    public synchronized void onFlush() {
        // A flush drops both queued events and saved credits.
        this.pendingCount = 0;
        this.pendingEvents.clear();
    }

    public synchronized void enqueueEvent(final GlTextureInfo sessionEvent, final long j) {
        // Uses a saved credit to send the event now instead of queueing it.
        if (this.pendingCount > 0) {
            this.handler.submit(new DelayedDispatchTask(this, sessionEvent, j));
            --this.pendingCount;
        } else {
            this.pendingEvents.add(Pair.create(sessionEvent, j));
        }
    }

    public synchronized void flushEnd() {
        // With nothing queued, the end is signalled at once.
        if (!this.pendingEvents.isEmpty()) {
            // Long.MIN_VALUE marks the end of input behind the queued events
            this.pendingEvents.add(Pair.create(GlTextureInfo.UNSET, Long.MIN_VALUE));
        } else {
            final TaskHandler handler = this.handler;
            final EventDispatcher dispatcher = this.dispatcher;
            handler.submit(dispatcher::signalEnd);
        }
    }

    @Override
    public synchronized void onInputReady() {
        final Pair pair = (Pair) this.pendingEvents.poll();
        if (pair == null) {
            ++this.pendingCount;
            return;
        }
        this.handler.submit(new EventDispatchTask(this, pair));
        final Pair pair2 = (Pair) this.pendingEvents.peek();
        // Example: events A and B are queued, then flushEnd adds the marker. The first signal
        // sends A. The second sends B, finds the marker next, signals the end and removes the
        // marker.
        if (pair2 != null && ((Long) pair2.second).longValue() == Long.MIN_VALUE) {
            final TaskHandler handler = this.handler;
            final EventDispatcher dispatcher = this.dispatcher;
            handler.submit(dispatcher::signalEnd);
            this.pendingEvents.remove();
        }
    }
}
