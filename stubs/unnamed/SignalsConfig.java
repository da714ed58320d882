// Stands in for an obfuscated internal class of an ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the signals configuration.
package unnamed;

public class SignalsConfig {
}
