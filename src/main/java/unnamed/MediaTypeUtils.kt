package unnamed

import java.nio.charset.Charset

object MediaTypeUtils {

    @JvmStatic
    fun parseContentType(contentType: ContentMediaType?): Pair<Charset, ContentMediaType?> {
        val default: Charset = Charsets.UTF_8
        if (contentType != null) {
            val parameter = ContentMediaType.charsetOf(contentType)
            if (parameter == null) {
                val fallback = "$contentType; charset=utf-8"
                val fixedContentType = try {
                    ContentMediaType.parse(fallback)
                } catch (e: IllegalArgumentException) {
                    // If the appended form does not parse, the returned type is null rather than
                    // the input.
                    null
                }
                return Pair(default, fixedContentType)
            } else {
                return Pair(parameter, contentType)
            }
        } else return Pair(default, null)
    }

}
