// Stands in for an obfuscated interface of the Yandex Mobile Ads SDK (not on Maven Central) that R8
// merged into the app's FragmentMapCreator; the app calls none of its members.
package yads;

public interface tl2 {
}
