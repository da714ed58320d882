// Stands in for a renamed internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central): the context a
// data handler runs in.
package unnamed;

public class d37 {
}
