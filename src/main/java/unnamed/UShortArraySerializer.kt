/*
 * Serializer for nx8, which wraps a ShortArray. j gives an empty instance, d reports its length,
 * and g makes an ox8 builder primed with the existing content and count. k encodes each of the
 * first size elements at its index, and f decodes one element and appends it to the builder.
 */
package unnamed

object UShortArraySerializer : um6<UShort, nx8, ox8>(qx8.a) {

    override fun j(): nx8 {
        val collection = nx8(ShortArray(0))
        return collection
    }

    override fun d(array: nx8): Int {
        return array.c.size
    }

    override fun g(array: nx8): ox8 {
        val content = array.c
        val builder = ox8()
        builder.a = content
        builder.b = content.size
        // b(10) is called after the count is set.
        builder.b(10)
        return builder
    }

    override fun k(encoder: y81, array: nx8, size: Int) {
        val content = array.c
        for (index in 0 until size) {
            encoder.m(b, index).p(content[index])
        }
    }

    override fun f(decoder: x81, index: Int, builder: ox8) {
        val s = decoder.e(b, index).t()
        sm6.c(builder)
        // The element is written at position b, which is then increased, so b tracks the number of
        // filled slots; sm6.c runs on the builder first.
        builder.a[builder.b++] = s
    }
}
