/*
 * Returns one rounded shape, built once, for every page index.
 */
package unnamed

class SingleShapeProvider(
    topRadius: Float,
    bottomRadius: Float,
) : ShapeProvider {
    private val shape = RoundedCornerShape(4, topRadius, bottomRadius)

    override fun get(pageIndex: Int): Shape = shape
}
