/*
 * A dl3 callback whose kind picks the work: kind 0 hands the stored ad player and the received
 * Throwable to AndroidFullscreenWebViewAdPlayer.b, and any other kind tracks a minimum in an ax6.
 */
package unnamed;

import com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer;

public final class AndroidFullscreenCallback implements dl3 {
    public final int kind;
    public final Object target;

    public AndroidFullscreenCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object t) {
        switch (this.kind) {
            case 0: {
                return AndroidFullscreenWebViewAdPlayer.b((AndroidFullscreenWebViewAdPlayer) this.target, (Throwable) t);
            }
            default: {
                ax6 minValue = (ax6) this.target;
                MeasuredItem item = (MeasuredItem) t;
                long packedValue = item.packedValue;
                int i = (int) StorageStats2.decode(packedValue);
                // c keeps the minimum: with c at 5, a decoded 3 sets it to 3, and a decoded 7
                // changes nothing.
                if (i < minValue.c) {
                    minValue.c = i;
                }
                return gy8.a;
            }
        }
    }
}
