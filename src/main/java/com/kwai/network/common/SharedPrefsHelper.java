/*
 * Static helpers over SharedPreferences opened in private mode from the ServiceManager context,
 * using CryptoUtils to encrypt on write and decrypt on read. Each helper returns the caller's
 * default, or does nothing, when the preferences cannot be opened.
 */
package com.kwai.network.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

import unnamed.PrefsWriter;

public class SharedPrefsHelper {

    public static boolean getBooleanFromPrefs(
            String prefsName,
            String key,
            boolean defValue) {
        SharedPreferences prefs = getPrefs(prefsName);
        if (prefs == null) return defValue;
        return prefs.getBoolean(key, defValue);
    }

    public static SharedPreferences getPrefs(String prefsName) {
        SharedPreferences sp = null;
        // Any failure, including a missing context, is logged and returns null, which the callers
        // turn into their default.
        try {
            Context context = ServiceManager.getContext();
            sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        } catch (Throwable e) {
            AdLogger.printStackTrace(e);
        }
        return sp;
    }

    public static String getStringFromPrefs(String prefsName, String key, String defValue) {
        // 空情况返回默认值
        SharedPreferences prefs = getPrefs(prefsName);
        if (prefs == null) return defValue;

        String value = prefs.getString(key, defValue);
        if (value == null || TextUtils.isEmpty(value)) return defValue;
        // Decryption is tried only on a stored value that differs from the default and is
        // recognised as encrypted, so plain values pass through unchanged.
        if (!TextUtils.equals(value, defValue)) {
            // 加密存储的值需要解密
            if (CryptoUtils.isEncrypted(value)) {
                value = CryptoUtils.decrypt(value);
            }
        }

        return value;
    }

    public static void putStringToPrefs(
            String prefsName,
            String key,
            String value,
            boolean isNeedCrypto) {
        SharedPreferences sp = getPrefs(prefsName);
        if (sp == null) return;
        // Input that is already encrypted is written as it is, so it is never encrypted twice.
        if (isNeedCrypto && !CryptoUtils.isEncrypted(value)) {
            PrefsWriter.putString(sp, key, CryptoUtils.encrypt(value));
        } else {
            PrefsWriter.putString(sp, key, value);
        }
    }
}
