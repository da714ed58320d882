// Stands in for an obfuscated internal function type of the Google Mobile Ads (next-gen) SDK (not on Maven Central):
// apply maps one value to another.
package unnamed;

public interface nl3 {
    Object apply(Object value);
}
