// Stands in for a renamed internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a reporter.
package unnamed;

public class ryb {
}
