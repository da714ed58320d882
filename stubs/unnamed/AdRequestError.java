// Stands in for an ad SDK type (not on Maven Central) that AdLoadCallbacks passes to its listeners;
// the first commit calls none of its members.
package unnamed;

public class AdRequestError {
}
