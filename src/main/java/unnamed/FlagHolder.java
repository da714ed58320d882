/*
 * Accumulates OR-ed bit flags; hasFlags needs every queried bit set.
 */
package unnamed;

public abstract class FlagHolder {
    public int flags;

    public final void addFlags(int i) {
        this.flags = i | this.flags;
    }

    public final boolean hasFlags(int i) {
        return (this.flags & i) == i;
    }
}
