/*
 * Serial descriptor that is filled element by element. addElement records each name and optional
 * flag in order, and after the last one it builds the name-to-index map behind getElementIndex and
 * keys. Element descriptors and type parameter descriptors come lazily from the optional
 * serializer. Equality compares the serial name, the type parameter descriptors, the element count
 * and each element's name and kind, while hashCode uses only the name and the type parameters.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlin.LazyThreadSafetyMode

@OptIn(kotlinx.serialization.SealedSerializationApi::class)
open class PluginGeneratedSerialDescriptor(
    final override val serialName: String,
    val serializableClass: GenericKSerializer<*>?,
    final override val elementsCount: Int
) : SerialDescriptor, StringSetProvider {

    override val kind: SerialKind
        get() = StructureKind.CLASS

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PluginGeneratedSerialDescriptor || serialName != other.serialName) return false

        if (!typeParameterDescriptors.value.contentEquals(other.typeParameterDescriptors.value)) return false

        if (elementsCount != other.elementsCount) return false

        for (index in 0 until elementsCount) {
            if(getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName
                || getElementDescriptor(index).kind != other.getElementDescriptor(index).kind
            )
                return false
        }

        return true
    }

    /**
     * Each slot keeps its placeholder name until addElement fills it.
     */
    val elementNames: Array<String> = Array(elementsCount) { "[UNINITIALIZED]" }

    val elementAnnotations: Array<List<Annotation>?> = arrayOfNulls(elementsCount)

    val elementOptional: BooleanArray = BooleanArray(elementsCount)

    /**
     * Index of the last added element; -1 means none has been added yet.
     */
    var position = -1

    final override val keys: Set<String>
        get() = indices.keys

    var indices: Map<String, Int> = emptyMap()

    /**
     * Returns -3 for unknown names, and for every name until all elements are added, since indices
     * stays empty until then.
     */
    final override fun getElementIndex(name: String): Int = indices[name] ?: -3

    fun addElement(name: String, isOptional: Boolean) {
        // Adding more than elementsCount elements throws ArrayIndexOutOfBoundsException on the
        // array writes.
        val idx = ++position
        elementNames[idx] = name
        elementOptional[idx] = isOptional
        elementAnnotations[idx] = null
        // The map is built once, when the final slot is filled; for example, on the third call
        // when elementsCount is 3.
        if (idx == elementsCount - 1) {
            indices = buildIndices()
        }
    }

    final override fun getElementName(index: Int): String = elementNames[index]

    final override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index] ?: emptyList()

    /**
     * Resolved through the child serializers; with no serializableClass the array is empty, so any
     * index throws.
     */
    override fun getElementDescriptor(index: Int): SerialDescriptor = childSerializers.value[index].descriptor

    final override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    final override val annotations: List<Annotation>
        get() = emptyList()

    override fun hashCode(): Int = hashCodeValue.value

    override fun toString(): String = DescriptorStrings.describe(this)

    private fun buildIndices(): Map<String, Int> {
        val map = hashMapOf<String, Int>()
        for (i in elementNames.indices) {
            // With duplicate names, the later index wins.
            map.put(elementNames[i], i)
        }
        return map
    }

    val childSerializers: Lazy<Array<KSerializer<*>>> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        serializableClass?.childSerializers() ?: emptyArray()
    }

    val typeParameterDescriptors: Lazy<Array<SerialDescriptor>?> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        serializableClass?.typeParametersSerializers()?.let { typeParams ->
            Array(typeParams.size) { i ->
                typeParams[i].descriptor
            }
        }
    }

    val hashCodeValue: Lazy<Int> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        // Element names are left out of the hash, so descriptors that are equal under equals
        // always hash the same.
        31 * serialName.hashCode() + typeParameterDescriptors.value.contentHashCode()
    }

}
