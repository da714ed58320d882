// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven
// Central), with only the members the app's merged dispatchers call: a step over a request state that
// counts how often it ran.
package yads;

import unnamed.RequestState;

public final class wb1 {
    public static int runs;

    public static void a(RequestState state) {
        runs++;
    }
}
