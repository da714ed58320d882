/*
 * Decodes a T from a Decoder and describes its shape with a SerialDescriptor.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

interface Serializer<out T> {
    fun deserialize(decoder: Decoder): T
    val descriptor: SerialDescriptor
}
