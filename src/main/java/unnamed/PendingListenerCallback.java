/*
 * Handler callback that flushes queued listener events. For each entry that is not released and is
 * marked as needing a flush, it takes the accumulated flags, resets the entry, and hands the
 * listener and flags to the set's flush callback. The loop stops early when the handler has
 * further messages waiting, leaving later entries for a later pass. It returns true so the message
 * counts as handled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.Iterator;

public final class PendingListenerCallback implements Handler.Callback {
    public final ListenerSet manager;

    public PendingListenerCallback(ListenerSet manager) {
        this.manager = manager;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        ListenerSet listenerSet = this.manager;
        Iterator iterator = listenerSet.entries.iterator();

        while(iterator.hasNext()) {
            ListenerSet.Entry entry = (ListenerSet.Entry)iterator.next();
            ListenerSet.FlushCallback callback = listenerSet.flushCallback;
            if (!entry.released && entry.needsFlush) {
                androidx.media3.common.FlagSet flags = entry.flagsBuilder.build();
                // The builder is replaced before the callback runs, so events recorded during the
                // callback collect for the next flush rather than being lost.
                entry.flagsBuilder = new androidx.media3.common.FlagSet.Builder();
                entry.needsFlush = false;
                callback.onFlush(entry.listener, flags);
            }

            // Checked after each entry, so a new pending message interrupts the pass partway
            // through the entries.
            if (listenerSet.handler.hasPendingMessages()) {
                break;
            }
        }

        return true;
    }
}
