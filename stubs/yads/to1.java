// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: keeps the last time it is given.
package yads;

public class to1 {
    public long time;
}
