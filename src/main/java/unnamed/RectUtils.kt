/*
 * Builds a rectangle from a packed offset and size. For example, offset (10, 20) with size 30×40
 * gives left 10, top 20, right 40 and bottom 60.
 */
package unnamed

fun rectFromOffsetAndSize(offset: Long, size: Long): RectValue {
    return RectValue(
        left = OffsetConstants.x(offset),
        top = OffsetConstants.y(offset),
        right = OffsetConstants.x(offset) + Size.getWidth(size),
        bottom = OffsetConstants.y(offset) + Size.getHeight(size)
    )
}
