// Stands in for an obfuscated internal class of an ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a value node that the dispatcher visits.
package unnamed;

public class ValueNode {
}
