// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the owner of a signal engine handle (a) and an event sink (d).
package ads_mobile_sdk;

public class al3 {
    public final Handle a = new Handle();
    public final EventIdLog d = new EventIdLog();

    public static class Handle {
        public sv1 engine;
        public sv1 a() { return engine; }
    }
}
