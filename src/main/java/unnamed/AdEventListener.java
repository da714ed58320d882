/*
 * Listener for ad clicks, closes, playback completion, shows and show failures.
 */
package unnamed;

public interface AdEventListener {
    void onAdClick();

    void onAdClose();

    void onAdPlayComplete();

    void onAdShow();

    void onAdShowFailed(AdError adError);
}
