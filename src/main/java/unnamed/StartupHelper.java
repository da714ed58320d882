/*
 * Holds a single static prepare method whose body is empty, so calling it does nothing.
 */
package unnamed;

public final class StartupHelper {
    public static void prepare() {
    }
}
