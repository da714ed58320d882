package unnamed

/**
 * Writes strings as quoted JSON string literals, escaping quotes, backslashes and control characters.
 */
object JsonStringEscaper {
    /**
     * Escape sequence for each character code below 93, or null where the character is written as is.
     */
    @JvmField
    val escapeTable: Array<String?> = Array(0x5d) {
        // 93 entries cover codes 0 to 92, so backslash (92) is the last. Higher codes are never
        // escaped.
        when {
            it == 34 -> "\\\""
            it == 92 -> "\\\\"
            it == 9 -> "\\t"
            it == 8 -> "\\b"
            it == 10 -> "\\n"
            it == 13 -> "\\r"
            it == 12 -> "\\f"
            it <= 31 -> {
                val hex4 = it shr 12
                val hex3 = it shr 8
                val hex2 = it shr 4
                val hex1 = it
                "\\u" + hexDigit(hex4) + hexDigit(hex3) + hexDigit(hex2) + hexDigit(hex1)
            }
            else -> null
        }
    }

    /**
     * 1 for characters written as a \u escape, the character after the backslash for short escapes, else 0.
     */
    @JvmField
    val escapeFlags: ByteArray = ByteArray(0x5d) {
        when {
            it == 34 -> '"'.code
            it == 92 -> '\\'.code
            it == 9 -> 't'.code
            it == 8 -> 'b'.code
            it == 10 -> 'n'.code
            it == 13 -> 'r'.code
            it == 12 -> 'f'.code
            it <= 31 -> 1
            else -> 0
        }.toByte()
    }

    /**
     * Appends [src] to [dst] in double quotes, replacing characters that need escaping.
     */
    @JvmStatic
    fun appendEscaped(src: String, dst: StringBuilder) {
        dst.append('\"')

        var start = 0
        val len = src.length
        val tblen = escapeTable.size

        var left = 0
        for (i in start until len) {
            val c = src[i]
            var esc: String? = null
            // Codes of 93 and above skip the lookup and are copied unchanged.
            if (c.code < tblen) {
                escapeTable[c.code]?.let {
                    esc = it
                }
            }
            if (esc != null) {
                // Copies the unescaped run before i in one call. For example, a"b gives a, then
                // \", then b.
                if (left < i) dst.append(src, left, i)
                dst.append(esc!!)
                left = i + 1
            }
        }

        if (left < len) dst.append(src, left, len)

        dst.append('\"')
    }

    @JvmStatic
    fun hexDigit(x: Int): Char {
        // Only the low four bits count. For example, 27 gives 'b'.
        val d = x and 0xf
        return if (d < 10) '0' + d else 'a' + d - 10
    }
}
