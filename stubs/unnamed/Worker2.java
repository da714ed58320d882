// Stands in for an ad SDK worker class (not on Maven Central) that SwitchProvider builds new on each call;
// the first commit calls none of its members.
package unnamed;

public class Worker2 {
}
