// Stands in for a class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the mediation service: keeps the last ad shown and its time.
package com.applovin.impl.mediation;

public class MediationServiceImpl {
    public com.applovin.impl.g3 lastAd;
    public Long lastTime;
    public static void d(MediationServiceImpl service, com.applovin.impl.g3 ad, Long time, com.applovin.mediation.MaxAdListener listener) { service.lastAd = ad; service.lastTime = time; }

    public static class b {
        public com.applovin.mediation.MaxAd lastAd;

        public static void a(b listener, com.applovin.mediation.MaxAd ad) { listener.lastAd = ad; }
    }
}
