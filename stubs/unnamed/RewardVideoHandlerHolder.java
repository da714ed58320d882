// Stands in for the Mintegral mediation adapter's renamed holder of its reward video handler (not on Maven Central).
package unnamed;

public class RewardVideoHandlerHolder {
    public Object handler;
}
