/*
 * Caches feature flags from a Bundle in the hsdp_feature_cache preferences file and decides
 * whether a cached flag needs refreshing. saveFlags records a last_sync_timestamp whenever it
 * stores at least one flag, and needsRefresh reads that timestamp back to judge staleness against
 * a four-hour window.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

// Отвечает за кэширование флагов HSDP.
public final class HsdpFeatureCache {

    public static void saveFlags(Context context, Bundle bundle) {
        // Ничего не делаем, если bundle не передан.
        if (bundle != null) {
            // Mode 0 is the private mode; the editor is applied only if some flag is stored, so a
            // bundle without usable flags leaves the file unchanged.
            SharedPreferences.Editor editor = context.getSharedPreferences("hsdp_feature_cache", 0).edit();

            boolean containsFlag = false;
            // Перебираем все ключи в переданном Bundle.
            for (String key : bundle.keySet()) {
                // Проверяем, начинается ли ключ с нужного префикса.
                if (key != null && key.startsWith("flag_") && !"last_sync_timestamp".equals(key)) {
                    Object val = bundle.get(key);

                    if (val instanceof Boolean) {
                        editor.putBoolean(key, (Boolean) val);
                    } else if (val instanceof String) {
                        editor.putString(key, (String) val);
                    } else if (val instanceof Integer) {
                        editor.putInt(key, (Integer) val);
                    } else if (val instanceof Long) {
                        editor.putLong(key, (Long) val);
                    } else if (val instanceof Float) {
                        editor.putFloat(key, (Float) val);
                    } else if (val instanceof String[]) {
                        String[] array = (String[]) val;
                        HashSet<String> set = new HashSet<>();
                        for (String str : array) {
                            if (str != null) set.add(str);
                        }
                        editor.putStringSet(key, set);
                    } else if (val instanceof ArrayList) {
                        List<?> rawList = (ArrayList<?>) val;
                        HashSet<String> set = new HashSet<>();
                        for (int i = 0, size = rawList.size(); i < size; i++) {
                            Object item = rawList.get(i);
                            if (item instanceof String) {
                                set.add((String) item);
                            }
                        }
                        editor.putStringSet(key, set);
                    } else {
                        // Значения других типов не сохраняются.
                        continue;
                    }
                    // Reached only for a supported type, so containsFlag means at least one put
                    // call happened.
                    containsFlag = true;
                }
            }

            if (containsFlag) {
                // The timestamp is written in the same edit as the flags, so both are saved
                // together.
                editor.putLong("last_sync_timestamp", System.currentTimeMillis());
                editor.apply();
                Log.i("HsdpFeatureCache", "Saved HSDP flags from bundle.");
            }
        }
    }

    public static boolean needsRefresh(Context context, String featureKey) {
        SharedPreferences prefs = context.getSharedPreferences("hsdp_feature_cache", 0);
        long lastSync;
        try {
            lastSync = prefs.getLong("last_sync_timestamp", 0L);
        } catch (ClassCastException e) {
            Log.w("HsdpFeatureCache", "Corrupted last sync timestamp in cache.", e);
            lastSync = 0L;
        }

        // A missing timestamp reads as 0 and a corrupted one is forced to 0, so either way a
        // refresh is needed.
        if (lastSync == 0L) {
            return true;
        }

        boolean hasFlag;
        try {
            // A missing featureKey yields false; a stored true means a refresh is needed.
            hasFlag = prefs.getBoolean(featureKey, false);
        } catch (ClassCastException e) {
            Log.w("HsdpFeatureCache", "Feature key '" + featureKey + "' is not a boolean in cache.", e);
            return true;
        }

        if (hasFlag) {
            return true;
        }

        long currentTimeMillis = System.currentTimeMillis();
        // Если часы ушли назад относительно последней синхронизации, кэш не считается свежим.
        if (currentTimeMillis < lastSync) {
            return true;
        }

        long timePassedMillis = currentTimeMillis - lastSync;
        long fourHoursMillis = 4L * 60L * 60L * 1000L;

        // Four hours is 14,400,000 ms. With lastSync 1,000,000 and now 15,400,000 exactly that
        // much has passed, so this returns false; one millisecond later it returns true.
        return timePassedMillis > fourHoursMillis;
    }
}
