// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a timed span for an event id: b starts it, a ends it, a(Throwable) records a failure.
package ads_mobile_sdk;

public class lx3 {
    public final ir0 event;
    public long startNanos;
    public long endNanos;
    public Throwable failure;
    public lx3(ir0 event, Object clock, Object sink) { this.event = event; }
    public void b() { startNanos = System.nanoTime(); }
    public void a() { endNanos = System.nanoTime(); }
    public void a(Throwable failure) { this.failure = failure; }
}
