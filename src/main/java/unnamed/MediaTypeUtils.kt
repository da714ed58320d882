/*
 * Picks the charset for a content type, falling back to UTF-8 and adding it to the type when the
 * type names none.
 */
package unnamed

import java.nio.charset.Charset
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

object MediaTypeUtils {

    @JvmStatic
    fun parseContentType(contentType: MediaType?): Pair<Charset, MediaType?> {
        val default: Charset = Charsets.UTF_8
        // A null content type gives UTF-8 and a null type.
        if (contentType != null) {
            val parameter = contentType.charset()
            if (parameter == null) {
                // A type with no charset, such as text/plain, becomes text/plain; charset=utf-8,
                // and if that fails to parse, null is returned beside UTF-8.
                val fallback = "$contentType; charset=utf-8"
                val fixedContentType = try {
                    fallback.toMediaType()
                } catch (e: IllegalArgumentException) {
                    null
                }
                return Pair(default, fixedContentType)
            } else {
                return Pair(parameter, contentType)
            }
        } else return Pair(default, null)
    }

}
