// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on
// Maven Central), with only the members the first commit's SDK pieces use: the base of the native ad options (no members called).
package unnamed;

public interface BaseOptions {
}
