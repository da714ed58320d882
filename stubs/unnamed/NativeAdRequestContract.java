// Stands in for the Google Mobile Ads (next-gen) SDK's renamed native ad request interface (not on Maven
// Central), with the getters NativeAdRequest implements, the native ad options it carries
// (AdPosition: where the AdChoices icon goes; VideoOptions2: the video options).
package unnamed;

import java.util.List;

public interface NativeAdRequestContract {
    AdOptions.SwipeDirection getNativeFormat();

    boolean isPersistent();

    boolean isOptimized();

    AdSize2 getAdSize();

    List<AdSize2> getAdSizes();

    List<String> getKeywords();

    boolean isPrivacyRestricted();

    List<AdOptions.AdFormat> getFormats();

    AdPosition getPosition();

    AdOptions.Orientation getPlacement();

    VideoOptions2 getVideoOptions();

    boolean isBackgroundLoad();

    // The names under which the SDK's options builder reads the same options.
    default AdOptions.Orientation getMediaOrientation() {
        return getPlacement();
    }

    default AdPosition getAdChoicesPosition() {
        return getPosition();
    }

    default AdOptions.SwipeDirection getSwipeDirection() {
        return getNativeFormat();
    }

    default boolean isTapAllowed() {
        return false;
    }

    default boolean isCustomMuteThisAdRequested() {
        return false;
    }

    default VideoOptions2 getVideoConfig() {
        return getVideoOptions();
    }
}
