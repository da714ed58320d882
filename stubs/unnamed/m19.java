// Stands in for the R8-renamed utility class m19 of a shaded ExoPlayer copy: g divides rounding up, as ByteArrayPool needs.
package unnamed;

public final class m19 {
    private m19() {
    }

    public static int g(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }
}
