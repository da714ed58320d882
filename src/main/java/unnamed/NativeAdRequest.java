/*
 * Immutable ad request that adds format, keyword, size, position, placement and video settings to
 * the common fields handled by BaseAdRequest, and exposes them through NativeAdRequestContract.
 * Several contract methods return fixed answers instead of stored data. The nested builder
 * supplies defaults for a request tagged with a fixed requester type.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

public final class NativeAdRequest extends BaseAdRequest implements NativeAdRequestContract {
    public final List formats;
    public final List keywords;
    public final boolean rewardedEnabled;
    public final AdOptions.Orientation placement;
    public final AdPosition position;
    public final VideoOptions2 videoOptions;
    public final List adSizes;

    public NativeAdRequest(String str, String str2, LinkedHashSet linkedHashSet, String str3, LinkedHashMap linkedHashMap, Bundle bundle, HashSet hashSet, HashSet hashSet2, LinkedHashMap linkedHashMap2, String str4, List list, EmptyList list2, boolean z, AdOptions.Orientation orientation, AdPosition adPosition, VideoOptions2 videoOptions2, EmptyList list3) {
        super(str, str2, linkedHashSet, str3, linkedHashMap, bundle, hashSet, hashSet2, linkedHashMap2, str4);
        this.formats = list;
        this.keywords = list2;
        this.rewardedEnabled = z;
        this.placement = orientation;
        this.position = adPosition;
        this.videoOptions = videoOptions2;
        this.adSizes = list3;
    }

    /**
     * No native format or single ad size is carried: this method and getAdSize return null, and
     * sizes come only from getAdSizes.
     */
    @Override
    public final AdOptions.SwipeDirection getNativeFormat() {
        return null;
    }

    /**
     * Persistence, optimisation and background loading are fixed to false for every instance,
     * whatever the constructor received.
     */
    @Override
    public final boolean isPersistent() {
        return false;
    }

    @Override
    public final boolean isOptimized() {
        return false;
    }

    @Override
    public final AdSize2 getAdSize() {
        return null;
    }

    @Override
    public final List<AdSize2> getAdSizes() {
        return this.adSizes;
    }

    @Override
    public final List<String> getKeywords() {
        return this.keywords;
    }

    /**
     * Reports the boolean constructor argument that is stored in rewardedEnabled.
     */
    @Override
    public final boolean isPrivacyRestricted() {
        return this.rewardedEnabled;
    }

    @Override
    public final List<AdOptions.AdFormat> getFormats() {
        return this.formats;
    }

    @Override
    public final AdPosition getPosition() {
        return this.position;
    }

    @Override
    public final AdOptions.Orientation getPlacement() {
        return this.placement;
    }

    @Override
    public final VideoOptions2 getVideoOptions() {
        return this.videoOptions;
    }

    @Override
    public final boolean isBackgroundLoad() {
        return false;
    }

    public static final class AdRequestBuilder extends RequestBuilder<AdRequestBuilder> {
        public VideoOptions2 videoOptions;
        /**
         * formats, keywords and adSizes all refer to the same shared empty-list instance; the cast
         * succeeds only because that instance is an EmptyList.
         */
        public final List formats = EmptyList.c;
        public final EmptyList keywords = (EmptyList) formats;
        public final AdOptions.Orientation placement = AdOptions.Orientation.UNKNOWN;
        /**
         * Position starts at TOP_RIGHT and is the only default here that can be reassigned;
         * placement stays UNKNOWN.
         */
        public AdPosition position = AdPosition.TOP_RIGHT;
        public final EmptyList adSizes = keywords;

        public AdRequestBuilder() {
            super("requester_type_2");
        }

        /**
         * Returns this builder so that inherited setters can chain calls with the concrete builder
         * type.
         */
        @Override
        public final BaseRequestBuilder self() {
            return this;
        }
    }
}
