/*
 * Holds two mutable long values, first and second, with no validation.
 */
package unnamed;

public final class LongPair {
    public long first;
    public long second;

    public final void unsupported() {
        throw null;
    }
}
