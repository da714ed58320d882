// Stands in for media3's ListenerSet (media3 is not served by Maven Central): only its Event type, which SkipSilenceListener implements.
package androidx.media3.common.util;

public final class ListenerSet {
    private ListenerSet() {
    }

    public interface Event<T> {
        void invoke(T listener);
    }
}
