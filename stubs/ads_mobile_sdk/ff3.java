// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the sandbox JavaScript engine, which keeps its error reporter and
// the last isolate session that ended, and whether that end was fatal.
package ads_mobile_sdk;

public class ff3 {
    public unnamed.ErrorReporter f;
    public unnamed.IsolateSession endedSession;
    public boolean endedFatally;

    public ff3(unnamed.ErrorReporter reporter) { this.f = reporter; }

    public void a(unnamed.IsolateSession session, boolean fatal) {
        this.endedSession = session;
        this.endedFatally = fatal;
    }
}
