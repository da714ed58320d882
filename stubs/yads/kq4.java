// Stands in for an obfuscated internal class of an ad SDK (not on Maven Central), with only the
// members the app's merged dispatchers call: a loader; each call counts its steps.
package yads;

public class kq4 {
    public int steps;
}
