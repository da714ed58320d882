// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a request configuration holding its parts.
package ads_mobile_sdk;

public class ms {
    public final String a;
    public final Object[] parts;
    public ms(String value, l2 component, uz provider, fy3 factory, java.util.Optional optional, y3 handler, cn0 cache, unnamed.ryb reporter, qp2 tracker, nc3 dispatcher, tq2 listener, unnamed.md0 logger) {
        this.a = value;
        this.parts = new Object[] { component, provider, factory, optional, handler, cache, reporter, tracker, dispatcher, listener, logger };
    }
}
