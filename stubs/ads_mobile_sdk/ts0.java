// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a config file with its codec and error mapper.
package ads_mobile_sdk;

public class ts0 {
    public interface Codec {
        Object a(java.io.InputStream input) throws java.io.IOException;
        Object a();
    }
    public java.io.File a;
    public Codec c;
    public java.util.function.Function d;
}
