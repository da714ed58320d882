/*
 * Exposes the boolean flag gads:pc:evict_ad_on_impression, passing false as the default to the
 * inherited lookup.
 */
package unnamed;

public final class EvictOnImpressionFlag extends ads_mobile_sdk.ks {
    public final boolean shouldEvictOnImpression() {
        return (Boolean) a(Boolean.FALSE, "gads:pc:evict_ad_on_impression", ads_mobile_sdk.ks.b);
    }

    public EvictOnImpressionFlag(FlagStore flagStore) {
        super(flagStore);
    }
}
