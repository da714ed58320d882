/*
 * Wraps one target for two callback interfaces. As a ListenerSet event it passes the target, as an
 * event time, to AnalyticsEventDispatcher.dispatchEvent. As an is4 it passes the target and a
 * String to qt3.a.
 */
package unnamed;

public final class ForwardingCallback implements ListenerSet.Event, yads.is4 {
    public final Object target;

    public ForwardingCallback(Object target) {
        this.target = target;
    }

    @Override
    public void invoke(Object o) {
        AnalyticsEventDispatcher.dispatchEvent((AnalyticsEventListener.EventTime) this.target, (AnalyticsEventListener) o);
    }

    @Override
    public void a(Object event) {
        yads.qt3.a((yads.pt3) this.target, (String) event);
    }
}
