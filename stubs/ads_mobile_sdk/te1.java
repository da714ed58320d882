// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on
// Maven Central), with only what the first commit's SDK pieces use: a node of a parameter path.
package ads_mobile_sdk;

import unnamed.PathSegment;

public class te1 {
    public final PathSegment a;
    public final boolean b;

    public te1(PathSegment parent, boolean enabled) {
        this.a = parent;
        this.b = enabled;
    }
}
