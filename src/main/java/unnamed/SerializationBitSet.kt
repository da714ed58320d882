package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Bit set over the elements of a [SerialDescriptor]: one bit per element,
 * with the bits past the element count set from the start.
 */
internal class SerializationBitSet(
    @JvmField
    val descriptor: SerialDescriptor,

    @JvmField
    val serializer: Serializer<*>
) {

    @JvmField
    var bits: Long

    @JvmField
    val overflowBits: LongArray

    init {
        // With 0 elements, the value is -1L shl 0, so all 64 bits start set.
        val propertiesCount = descriptor.elementsCount

        when {
            // Example: 3 elements gives -1L shl 3, so bits 0..2 are clear and bits 3..63 are set.
            propertiesCount <= 64 -> {
                bits = if (propertiesCount != 64) {
                    // properties count is 0..63 -> set the bits past the last element
                    -1L shl propertiesCount
                } else {
                    // properties count is 64 -> every bit belongs to an element
                    0L
                }
                overflowBits = EMPTY_BITS // no overflow mask
            }

            else -> {
                // more than 64 properties, we need overflow storage
                bits = 0L
                // Example: 130 elements gives 129 ushr 6 = 2 extra longs, covering elements
                // 64..129.
                val overflowMaskSize = (propertiesCount - 1) ushr 6
                overflowBits = LongArray(overflowMaskSize)
                if (propertiesCount and 0b111111 != 0) {
                    // we only need to shift if the last bits' element is going to be used up only partially
                    val lastIndex = overflowMaskSize - 1
                    // Long shl uses only the low 6 bits of the count, so shl 130 acts as shl 2,
                    // leaving bits for elements 128 and 129 clear.
                    overflowBits[lastIndex] = -1L shl propertiesCount
                }
            }
        }
    }

    companion object {
        @JvmField
        val EMPTY_BITS = LongArray(0)
    }
}
