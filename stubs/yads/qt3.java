// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: adds an event to its log.
package yads;

public final class qt3 {
    public static void a(pt3 log, String event) { log.events.add(event); }
}
