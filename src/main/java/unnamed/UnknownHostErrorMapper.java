/*
 * Ignores its input, logs the unknown-host exception event through the analytics field, and
 * returns a new ms0 built with the value 13.
 */
package unnamed;

public final class UnknownHostErrorMapper implements Mapper {
    public final ads_mobile_sdk.sx2 analytics;

    public UnknownHostErrorMapper(ads_mobile_sdk.sx2 analytics) {
        this.analytics = analytics;
    }

    @Override
    public final Object apply(Object object) {
        this.analytics.g.b(ads_mobile_sdk.ir0.EVENT_ID_ORCAS_FETCHER_PROGRAM_UNKNOWN_HOST_EXCEPTION);
        ads_mobile_sdk.f9 builder = ads_mobile_sdk.ms0.z();
        builder.c(13);
        return (ads_mobile_sdk.ms0) builder.b();
    }
}
