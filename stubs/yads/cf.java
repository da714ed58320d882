// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a receiver that keeps the last event with its index or code.
package yads;

public class cf {
    public int index;
    public boolean enabled;
    public ef event;
}
