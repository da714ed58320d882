// Stands in for the Google Mobile Ads (next-gen) SDK's renamed native ad request interface (not on Maven
// Central), with the getters NativeAdRequest implements, the native ad options it carries
// (AdPosition: where the AdChoices icon goes; VideoOptions2: the video options, none read here).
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
}
