// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an event log.
package yads;

public class pt3 {
    public final java.util.List<String> events = new java.util.ArrayList<>();
}
