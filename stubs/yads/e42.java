// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a receiver of a request builder.
package yads;

public interface e42 {
    void a(d42 builder);
}
