// Stands in for an obfuscated internal class of an ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the DRM listener's keys-restored callback and its event dispatcher.
package androidx.media3.exoplayer.drm;

public interface DrmSessionEventListener {
    void onDrmKeysRestored(int windowIndex, Object mediaPeriodId);
    class EventDispatcher {
        public int windowIndex;
        public Object mediaPeriodId;
    }
}
