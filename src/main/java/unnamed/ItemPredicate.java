/*
 * A single-method test that decides, for one item of type T, whether it passes.
 */
package unnamed;

public interface ItemPredicate<T> {
    boolean apply(final T p0);
}
