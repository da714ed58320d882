// Stands in for an internal class of the Kwai ads SDK (not on Maven Central), with only the members the first
// commit's Kwai pieces call: string values in a named preferences file (plain: nothing is kept).
package com.kwai.network.common;

public final class SpUtils {
    public static void putString(String file, String key, String value) {
    }

    public static String getString(String file, String key, String defaultValue) {
        return defaultValue;
    }
}
