// Stands in for the renamed media3 state check that AudioTimestampPoller calls on a state it does not know: fail throws
// IllegalStateException.
package unnamed;

public final class StateErrors {
    private StateErrors() {
    }

    public static void fail() {
        throw new IllegalStateException();
    }
}
