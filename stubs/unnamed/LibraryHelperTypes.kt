// Stand-ins for renamed library helpers that the first commit's library copies call.
package unnamed

/** Stands in for the renamed string-building helper OkHttp's task log uses: appends a number and a unit. */
object StringBuilderUtils {
    @JvmStatic
    fun append(builder: StringBuilder, value: Long, unit: String): String =
        builder.append(value).append(unit).toString()
}

/** Stands in for the renamed failure helper DeflaterSink calls when its deflater is already closed: fails the write. */
fun failWith(message: String, cause: Throwable): Nothing = throw java.io.IOException(message, cause)

/** Stands in for Tink's renamed AEAD primitive type; WrappedAead and AesKeyManager's EmptyKey implement it with no members. */
interface AeadPrimitive

/** Stands in for kotlinx-serialization's renamed primitive-array builder base, whose three members IntArrayBuilder overrides. */
abstract class BufferBase<A> {
    abstract fun toArray(): A

    abstract fun getSize(): Int

    abstract fun ensureCapacity(expected: Int)
}

/**
 * Stands in for kotlinx-serialization's renamed descriptor lambda of JsonElementSerializer: one element for each kind
 * of JSON element, with that kind's own descriptor.
 */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
class JsonElementDescriptorBuilder : (kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) {
        builder.element("JsonPrimitive", kotlinx.serialization.json.JsonPrimitiveSerializer.descriptor)
        builder.element("JsonNull", kotlinx.serialization.json.JsonNullSerializer.descriptor)
        builder.element("JsonLiteral", kotlinx.serialization.json.JsonLiteralSerializer.descriptor)
        builder.element("JsonObject", kotlinx.serialization.json.JsonObjectSerializer.descriptor)
        builder.element("JsonArray", kotlinx.serialization.json.JsonArraySerializer.descriptor)
    }
}
