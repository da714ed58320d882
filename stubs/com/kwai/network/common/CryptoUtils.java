// Stands in for an internal class of the Kwai ads SDK (not on Maven Central), with only the members the first
// commit's Kwai pieces call: the value wrapping of stored preferences: encrypt
// marks and Base64-wraps a value, decrypt undoes it, isEncrypted tells a wrapped value.
package com.kwai.network.common;

import android.util.Base64;
import java.nio.charset.StandardCharsets;

public final class CryptoUtils {
    private static final String MARK = "enc:";
    public static boolean isEncrypted(String value) { return value != null && value.startsWith(MARK); }
    public static String encrypt(String value) {
        return MARK + Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
    public static String decrypt(String value) {
        return new String(Base64.decode(value.substring(MARK.length()), Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
