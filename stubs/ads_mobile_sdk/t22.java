// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the constructor the first commit's AdRequestHandler calls: it keeps the two values and the block it is given.
package ads_mobile_sdk;

public class t22 {
    public final unnamed.mhb first;
    public final unnamed.mhb second;
    public final unnamed.dl3 block;

    public t22(unnamed.mhb first, unnamed.mhb second, unnamed.dl3 block) {
        this.first = first;
        this.second = second;
        this.block = block;
    }
}
