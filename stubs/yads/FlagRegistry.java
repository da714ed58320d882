// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: toFlag reads whether a flag is on.
package yads;

public class FlagRegistry {
    public static Object toFlag(unnamed.MutableFlag flag) { return flag.enabled; }
}
