// Stands in for a renamed internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an ordering.
package unnamed;

public abstract class l36 implements java.util.Comparator {
}
