// Stands in for the renamed check helper that the Kwai ads SDK's shaded Lottie calls: fail throws
// IllegalStateException with the message.
package unnamed;

public final class Preconditions {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
