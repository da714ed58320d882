/*
 * Takes the upper 32 bits of a packed offset as an int, aligns that value with the horizontal
 * alignment, and packs the result together with 0.
 */
package unnamed

class PointerOffsetFunction(val delegate: AlignmentSpec.Horizontal) : Function2<PackedOffset2, LayoutDirectionHolder, PackedOffset> {
    override fun invoke(
        packed: PackedOffset2,
        direction: LayoutDirectionHolder
    ): PackedOffset {
        val x = (packed.packed shr 32).toInt()
        val y = delegate.align(x, direction)
        return PackedOffset(OffsetPacking.pack(y, 0))
    }
}
