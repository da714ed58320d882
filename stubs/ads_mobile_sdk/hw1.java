// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an error sink; a keeps the last error and code.
package ads_mobile_sdk;

public class hw1 {
    public Throwable lastError;
    public int lastCode;
    public void a(Object context, Throwable error, int code, long value) { lastError = error; lastCode = code; }
}
