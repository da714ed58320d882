/*
 * Mutable box holding a single int that anyone with the reference can read and change.
 */
package unnamed;

public final class IntHolder {
    public int value;
}
