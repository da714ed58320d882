/*
 * Stands in for the renamed argument-check helper that the text-direction heuristics call when
 * the text or its range is invalid: it rejects the argument.
 */
package unnamed;

public final class EmptyIdHandler {
    public static void fail() {
        throw new IllegalArgumentException();
    }
}
