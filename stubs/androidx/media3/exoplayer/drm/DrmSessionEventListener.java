// Stands in for media3's DrmSessionEventListener (media3 is not served by Maven Central), with only
// what the first commit's SDK pieces use: the keys-restored callback and its event dispatcher.
package androidx.media3.exoplayer.drm;

public interface DrmSessionEventListener {
    void onDrmKeysRestored(int windowIndex, Object mediaPeriodId);
    class EventDispatcher {
        public int windowIndex;
        public Object mediaPeriodId;
    }
}
