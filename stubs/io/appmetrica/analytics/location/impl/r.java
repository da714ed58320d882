// Stands in for an obfuscated internal class of AppMetrica's location module (the AppMetrica SDK is stood in
// for, see AppMetrica.kt), with only the member the app's merged dispatchers call: reads a location from a
// LocationManager (none here).
package io.appmetrica.analytics.location.impl;

import android.location.LocationManager;

public class r {
    public static Object b(r provider, LocationManager locationManager) { return null; }
}
