// Stands in for an obfuscated internal class of AppMetrica (not on Maven Central), with only the members
// the first commit's merged dispatchers call: reads the app's standby bucket from the usage stats.
package io.appmetrica.analytics.impl;

import android.app.usage.UsageStatsManager;

public final class K2 {
    public static Object b(s2 source, UsageStatsManager manager) {
        return manager.getAppStandbyBucket();
    }
}
