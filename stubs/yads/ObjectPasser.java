// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a step that hands its input on.
package yads;

public class ObjectPasser {
    public static Object pass(Object input) {
        return input;
    }
}
