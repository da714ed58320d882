/*
 * Declares one callback that resolves a RectValue with a MeasureProvider.
 */
package unnamed

public interface ResultProvider2 {
    public fun resolve(
        layout: RectValue,
        provider: MeasureProvider,
    )
}
