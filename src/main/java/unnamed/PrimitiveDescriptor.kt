/*
 * Describes a primitive kotlinx.serialization type by its serial name and kind. It has no
 * elements, so every element lookup throws IllegalStateException naming the descriptor.
 */
package unnamed

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor

@OptIn(kotlinx.serialization.SealedSerializationApi::class)
class PrimitiveDescriptor(override val serialName: String, override val kind: PrimitiveKind) : SerialDescriptor {
    override val elementsCount: Int get() = 0

    override fun getElementName(index: Int): String = throwNoElements()

    override fun getElementIndex(name: String): Int = throwNoElements()

    override fun getElementAnnotations(index: Int): List<Annotation> = throwNoElements()

    override fun getElementDescriptor(index: Int): SerialDescriptor = throwNoElements()

    override fun isElementOptional(index: Int): Boolean = throwNoElements()

    private fun throwNoElements(): Nothing = throw IllegalStateException("Primitive descriptor $serialName does not have elements")

    /**
     * Two descriptors are equal when both serial name and kind match, and hashCode combines the
     * same two fields to stay consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrimitiveDescriptor) return false
        return serialName == other.serialName && this.kind == other.kind
    }

    override fun hashCode(): Int {
        return serialName.hashCode() + 31 * kind.hashCode()
    }

    /**
     * Shows only the serial name, not the kind.
     */
    override fun toString(): String {
        return "PrimitiveDescriptor($serialName)"
    }
}
