/*
 * Stands in for kotlinx.serialization's R8-renamed internal PrimitiveSerialDescriptor that
 * ShortSerializer builds: the descriptor of a primitive kind under a built-in serial name, which the
 * public factory refuses for built-in names.
 */
package unnamed

import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor

@OptIn(SealedSerializationApi::class)
class bn6(override val serialName: String, override val kind: PrimitiveKind) : SerialDescriptor {
    override val elementsCount: Int get() = 0

    override fun getElementName(index: Int): String = error()

    override fun getElementIndex(name: String): Int = error()

    override fun isElementOptional(index: Int): Boolean = error()

    override fun getElementDescriptor(index: Int): SerialDescriptor = error()

    override fun getElementAnnotations(index: Int): List<Annotation> = error()

    override fun toString(): String = "PrimitiveDescriptor($serialName)"

    private fun error(): Nothing = throw IllegalStateException("Primitive descriptor $serialName does not have elements")
}
