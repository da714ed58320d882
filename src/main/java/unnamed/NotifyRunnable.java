package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class NotifyRunnable implements Runnable {
    public final iz1 owner;

    public NotifyRunnable(iz1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        iz1 collector = owner;
        collector.I(collector.D(), 1028, new ay1());
        xv4 listeners = collector.h_2;
        CopyOnWriteArraySet<xv4.c> holders = listeners.d;
        for (xv4.c holder : holders) {
            xv4.b finishedEvent = listeners.c;
            // Each holder gets d set before its pending c flag is consumed, so a pending
            // notification goes out once through listeners.c.
            holder.d = true;
            if (holder.c) {
                holder.c = false;
                finishedEvent.a(holder.a, holder.b.b());
            }
        }
        // The set is emptied and g set only after the loop, so later runs find no holders.
        holders.clear();
        listeners.g = true;
    }
}
