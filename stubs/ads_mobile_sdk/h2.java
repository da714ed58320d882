// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on
// Maven Central), with only the members the first commit's SDK pieces call: an enum whose constants are looked up by value.
package ads_mobile_sdk;

import android.util.SparseArray;

public final class h2 {
    /** The constants by value; a value with none is invalid. */
    public static final SparseArray<h2> c = new SparseArray<>();
}
