// Stands in for an obfuscated class of the Vungle SDK's open-measurement part (not in the build),
// with only the member the first commit's merged dispatchers call: a step that counts how often it ran.
package com.vungle.ads.internal.omsdk;

public class c {
    public int steps;

    public static void a(c tracker) {
        tracker.steps++;
    }
}
