/*
 * Serializer for LinkedHashSet built on CollectionSerializer, in which the set acts both as the
 * builder and as the finished collection, so no conversion happens at the end. The file-level
 * suppressions allow use of the library's internal LinkedHashSetClassDesc, which wraps the element
 * descriptor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.LinkedHashSetClassDesc

class LinkedHashSetSerializer<E>(eSerializer: KSerializer<E>) : CollectionSerializer<E, LinkedHashSet<E>, LinkedHashSet<E>>(eSerializer) {
    @JvmField
    val classDescriptor: LinkedHashSetClassDesc

    public override val descriptor: SerialDescriptor get() = this@LinkedHashSetSerializer.classDescriptor

    /**
     * Returns the same instance, because builder and result share one type.
     */
    public override fun h(collection: LinkedHashSet<E>): LinkedHashSet<E> {
        return collection
    }

    public override fun b(collection: LinkedHashSet<E>): Int {
        return collection.size
    }

    /**
     * Throws NullPointerException for any argument.
     */
    public override fun g(collection: LinkedHashSet<E>): Nothing {
        throw NullPointerException()
    }

    public override fun a(): LinkedHashSet<E> {
        return LinkedHashSet()
    }

    /**
     * The index is ignored; a repeated element leaves the set unchanged, so duplicates collapse
     * and only the first occurrence keeps its place in iteration order.
     */
    public override fun i(index: Int, builder: LinkedHashSet<E>, element: E) {
        builder.add(element)
    }

    init {
        this.classDescriptor = LinkedHashSetClassDesc(eSerializer.descriptor)
    }

}
