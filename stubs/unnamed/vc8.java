// Stands in for the R8-renamed handler wrapper vc8 of a shaded ExoPlayer copy: its message type a, which MessageHandlerApi returns.
package unnamed;

public final class vc8 {
    public static final class a {
    }
}
