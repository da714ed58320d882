// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on
// Maven Central), with only what the first commit's SDK pieces use: a component built on the SDK's context or its flag store (a flag reads its stored value, else the default).
package ads_mobile_sdk;

import unnamed.SdkContext;

public class ks {
    public final SdkContext a;

    public ks(SdkContext context) {
        this.a = context;
    }

    public static final Object b = new Object();
    public unnamed.FlagStore flags;
    public ks(unnamed.FlagStore flags) { this.a = null; this.flags = flags; }
    public Object a(Object defaultValue, String key, Object kind) { return flags == null ? defaultValue : flags.get(key, defaultValue); }
}
