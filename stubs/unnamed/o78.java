// Stands in for an ad SDK's obfuscated view controller (not on Maven Central), with only the members the first
// commit's SDK pieces call: i moves it to a state.
package unnamed;

public class o78 {
    public int state;
    public void i(int state) { this.state = state; }
}
