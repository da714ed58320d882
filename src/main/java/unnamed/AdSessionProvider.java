/*
 * Exposes an ad request, its session object and a readiness flag to callers.
 */
package unnamed;

public interface AdSessionProvider {
    AdRequestData getRequest();

    ads_mobile_sdk.qy2 getSession();

    boolean isReady();
}
