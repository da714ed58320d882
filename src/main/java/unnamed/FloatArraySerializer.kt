/*
 * Encodes and decodes a FloatArray as a list of float elements through a growable
 * FloatArrayBuilder. toBuilder seeds the builder with an existing array, readElement appends each
 * decoded float, and writeContent encodes the first size entries in index order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.FloatSerializer

class FloatArraySerializer(
    serializer: KSerializer<Float>
) : PrimitiveArraySerializer<Float, FloatArray, FloatArrayBuilder>(serializer) {

    override fun collectionSize(array: FloatArray): Int = array.size

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: FloatArrayBuilder) {
        val value = decoder.decodeFloatElement(descriptor, index)
        builder.ensureCapacity()
        // position counts filled slots, so ensureCapacity must run first or the write at position
        // could fall past the end of buffer.
        builder.buffer[builder.position++] = value
    }

    override fun toBuilder(array: FloatArray): FloatArrayBuilder {
        val builder = FloatArrayBuilder()
        builder.buffer = array
        // Starting at the array length makes later reads append after the existing values instead
        // of overwriting them.
        builder.position = array.size
        builder.ensureCapacity(10)
        return builder
    }

    override fun empty(): FloatArray = FloatArray(0)

    override fun writeContent(encoder: CompositeEncoder, content: FloatArray, size: Int) {
        for (i in 0 until size) {
            encoder.encodeFloatElement(descriptor, i, content[i])
        }
    }

    companion object {
        @JvmField
        val INSTANCE = FloatArraySerializer(FloatSerializer)
    }
}
