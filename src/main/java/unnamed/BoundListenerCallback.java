/*
 * ListenerSet event that stores an event time, a mode and a flag. On invoke it passes them,
 * together with the listener it receives, to AnalyticsEventDispatcher.dispatchFlagEvent.
 */
package unnamed;

public final class BoundListenerCallback implements ListenerSet.Event {
    public final int mode;
    public final boolean flag;
    public final AnalyticsEventListener.EventTime listener;

    public BoundListenerCallback(int mode, AnalyticsEventListener.EventTime listener, boolean flag) {
        this.listener = listener;
        this.mode = mode;
        this.flag = flag;
    }

    @Override
    public final void invoke(Object o) {
        AnalyticsEventDispatcher.dispatchFlagEvent(this.listener, this.mode, this.flag, ((AnalyticsEventListener)o));
    }
}
