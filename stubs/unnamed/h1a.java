// Stands in for an obfuscated internal class of an ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a focus listener.
package unnamed;

public interface h1a {
    void a(boolean focused);
}
