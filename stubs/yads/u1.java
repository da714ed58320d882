// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the action built from an ad's context, info, config, settings, listener and event.
package yads;

public final class u1 {
    public final android.content.Context context;
    public final m4 adInfo;
    public final kq4 adConfig;
    public final us4 adSettings;
    public final v1 adListener;
    public final e72 event;

    public u1(android.content.Context context, m4 adInfo, kq4 adConfig, us4 adSettings, v1 adListener, e72 event) {
        this.context = context;
        this.adInfo = adInfo;
        this.adConfig = adConfig;
        this.adSettings = adSettings;
        this.adListener = adListener;
        this.event = event;
    }

    public static Object a(android.content.Context context, m4 adInfo, kq4 adConfig, us4 adSettings, v1 adListener, e72 event) {
        return new u1(context, adInfo, adConfig, adSettings, adListener, event);
    }
}
