// Stands in for a renamed internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central): the request context an ad container is made with.
package unnamed;

public class pja {
}
