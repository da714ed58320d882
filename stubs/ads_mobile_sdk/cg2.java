// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a background task over a holder.
package ads_mobile_sdk;

public abstract class cg2 {
    public br3 b;
    public cg2(br3 holder) { this.b = holder; }
    public abstract Object doInBackground(Object[] params);
}
