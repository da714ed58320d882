/*
 * Serializes HashMap values as maps through SerializerBase, collecting decoded entries in a fresh
 * HashMap and returning that same builder as the result.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

internal class HashMapSerializer<K, V>(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
) : SerializerBase<HashMap<K, V>, K, V>(keySerializer, valueSerializer) {
    /**
     * Describes the data as a map with the HashMap serial name and the key and value descriptors.
     */
    override val descriptor: SerialDescriptor = MapSerialDescriptor(
        "kotlin.collections.HashMap",
        keySerializer.descriptor,
        valueSerializer.descriptor
    )

    /**
     * Each decode starts from an empty HashMap.
     */
    override fun createBuilder(): HashMap<K, V> = HashMap()

    override fun Map<K, V>.collectionSize(): Int = size

    override fun HashMap<K, V>.builderSize(): Int = size * 2

    override fun HashMap<K, V>.toResult(): Map<K, V> = this

    override fun Map<K, V>.toBuilder(): HashMap<K, V> = throw NullPointerException()

    override fun Map<K, V>.builderIterator() = entries.iterator()
}
