/*
 * Wraps java.util.regex.Pattern with matching, replacing and splitting helpers. Matches are
 * returned as a75 objects built from a live matcher and the input. The transform form of replace
 * starts from find and then walks the later matches through xr5.c.
 */
package unnamed

import java.io.Serializable
import java.util.ArrayList
import java.util.regex.Pattern

class Regex : Serializable {

    @JvmField
    val nativePattern: Pattern

    constructor(pattern: String) {
        this.nativePattern = Pattern.compile(pattern)
    }

    // The options value is ignored; this form always matches case-insensitively.
    constructor(pattern: String, options: Int) {
        this.nativePattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
    }

    fun matchAt(input: String, index: Int): a75? {
        val s = nativePattern.matcher(input)
        // Transparent bounds let lookarounds see text before index, and non-anchoring bounds stop
        // ^ from matching at index.
        s.useAnchoringBounds(false).useTransparentBounds(true)

        val region = s.region(index, input.length)
        // lookingAt requires the match to begin exactly at index, not anywhere after it.
        if (region.lookingAt()) {
            return a75(region, input)
        }
        return null
    }

    fun matches(input: CharSequence): Boolean {
        return nativePattern.matcher(input).matches()
    }

    fun replace(input: String, replacement: String): String {
        return nativePattern.matcher(input).replaceAll(replacement)
    }

    fun replace(input: String, transform: (a75) -> CharSequence): String {
        val match = find(this, input)
        if (match == null) {
            return input.toString()
        } else {
            val length = input.length
            val sb = StringBuilder(length)
            var lastStart = 0
            var nextMatch: a75? = match
            do {
                val foundMatch = nextMatch!!
                // The text between the previous match's end and this match's start is copied
                // unchanged.
                sb.append(input, lastStart, foundMatch.c().c)
                sb.append(transform(foundMatch))
                lastStart = foundMatch.c().d + 1
                // Continue after the current match, stepping past empty matches.
                val matcher = foundMatch.a
                val text = foundMatch.b
                // Example: the pattern x* on "ab" matches empty at 0, so the search resumes at 1
                // instead of looping at 0.
                val nextIndex = matcher.end() + if (matcher.end() == matcher.start()) 1 else 0
                nextMatch = if (nextIndex <= text.length) {
                    xr5.c(matcher.pattern().matcher(text), nextIndex, text)
                } else {
                    null
                }
            } while (lastStart < length && nextMatch != null)
            // Text after the last match is appended as it is.
            if (lastStart < length) {
                sb.append(input, lastStart, length)
            }
            return sb.toString()
        }
    }

    fun split(input: CharSequence, limit: Int): List<String> {
        m68.U(limit)
        val matcher = nativePattern.matcher(input)
        // A limit of 1, or no match at all, returns the whole input as the only element.
        if (limit == 1 || !matcher.find()) {
            return listOf(input.toString())
        }
        val result = ArrayList<String>(if (limit > 0 && limit <= 10) limit else 10)
        var lastStart = 0
        // A limit of 0 or less gives a negative value here, meaning no cap, and trailing empty
        // pieces are kept: "a," split on "," gives "a" and "". Example: "a,b,c" with limit 2 stops
        // after "a" and adds "b,c".
        val limited = limit - 1
        do {
            result.add(input.subSequence(lastStart, matcher.start()).toString())
            lastStart = matcher.end()
        } while ((limited < 0 || result.size != limited) && matcher.find())
        result.add(input.subSequence(lastStart, input.length).toString())
        return result
    }

    override fun toString(): String = nativePattern.toString()

    companion object {
        @JvmStatic
        fun find(regex: Regex, input: CharSequence): a75? {
            return xr5.c(regex.nativePattern.matcher(input), 0, input)
        }
    }
}
