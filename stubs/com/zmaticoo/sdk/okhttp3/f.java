// Stands in for an obfuscated internal class of the zMaticoo ad SDK's shaded OkHttp (not on Maven Central), with only
// the members the first commit's SDK pieces call: a orders two strings.
package com.zmaticoo.sdk.okhttp3;

public class f {
    public static int a(String first, String second) { return first.compareTo(second); }
}
