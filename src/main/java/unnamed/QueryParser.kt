/*
 * Parses a query string into Ktor Parameters. parseQuery scans for '&' separators and the first
 * '=' in each pair, and parsePair trims whitespace around the name and value using trimStart and
 * trimEnd before appending to the builder.
 */
package unnamed

import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder

internal object QueryParser {

	/**
	 * A segment without '=' adds its trimmed name with no values, and one with '=' but a blank
	 * name is dropped. For example, " a = b " gives name "a" and value "b".
	 */
	private fun parsePair(m: ParametersBuilder, s: String, start: Int, equalIndex: Int, end: Int) {
		var from: Int
		var to: Int
		if (equalIndex == -1) {
			from = trimStart(start = start, end = end, s)
			to = trimEnd(start = from, end = end, s)
			if (to > from) {
				m.appendAll(s.substring(from, to), emptyList())
				return
			}
        } else {
			val nameFrom = trimStart(start = start, end = equalIndex, s)
			to = trimEnd(start = nameFrom, end = equalIndex, s)
            if (to > nameFrom) {
				val name = s.substring(nameFrom, to)
				from = trimStart(start = equalIndex + 1, end = end, s)
                val value = s.substring(from, trimEnd(start = from, end = end, s))
				m.append(name, value)
            }
        }
	}

	/**
	 * Splits on '&', and an empty input gives Parameters.Empty. Parsing stops after 1000 pairs, and the
	 * rest of the string is ignored.
	 */
	fun parseQuery(s: String): Parameters {
		// Holds the last index, so it is negative only for an empty string.
		val length = s.length - 1
        if (length < 0) {
            return Parameters.Empty
        }
		val m = ParametersBuilder()
		var count = 0
		var startIndex = 0
		var equalIndex = -1
		for (index in 0..length) {
            // at most 1000 pairs are parsed
            if (count == 1000) {
                break
            }
			when (s[index]) {
                '&' -> {
					parsePair(m, s, startIndex, equalIndex, index)
                    equalIndex = index + 1
                    startIndex = equalIndex
                    count++
					equalIndex = -1
                }
                '=' -> {
                    // Only the first '=' splits a pair, so "a=b=c" gives name "a" and value "b=c".
                    if (equalIndex == -1) {
                        equalIndex = index
                    }
				}
            }
			if (index == length) {
                break
            }
		}
		// Parses the final segment, which has no trailing '&', unless the 1000-pair limit stopped
		// the loop.
		if (count != 1000) {
			parsePair(m, s, startIndex, equalIndex, s.length)
        }
		return m.build()
    }

	private fun trimEnd(start: Int, end: Int, s: String): Int {
        var index = end
        while (index > start && s[index - 1].isWhitespace()) {
            index--
        }
        return index
    }

	private fun trimStart(start: Int, end: Int, s: String): Int {
		var index = start
		while (index < end && s[index].isWhitespace()) {
			index++
        }
        return index
    }
}
