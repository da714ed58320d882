package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

@OptIn(ExperimentalSerializationApi::class)
class InlineSerialDescriptor(
    serialName: String,
    generatedSerializer: GenericKSerializer<*>,
) : PluginGeneratedSerialDescriptor(
    serialName,
    generatedSerializer,
    1
) {
    override val isInline: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InlineSerialDescriptor) return false
        val descriptor: SerialDescriptor = other
        // Only equal to another InlineSerialDescriptor with the same serial name, the same array
        // contents in typeParameterDescriptors.value, the same element count, and element descriptors matching position
        // by position on serial name and kind.
        return serialName == descriptor.serialName
                && other.isInline
                && (typeParameterDescriptors.value as Array<*>).contentEquals(other.typeParameterDescriptors.value as Array<*>)
                && elementsCount == descriptor.elementsCount
                && (0 until elementsCount).all { getElementDescriptor(it).serialName == descriptor.getElementDescriptor(it).serialName && getElementDescriptor(it).kind == descriptor.getElementDescriptor(it).kind }
    }

    override fun hashCode(): Int {
        // Only the inherited hash, times 31, is used here.
        return super.hashCode() * 31
    }
}
