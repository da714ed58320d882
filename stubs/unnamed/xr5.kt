/*
 * Stands in for the stdlib's R8-renamed regex helpers that Regex calls (only c, its findNext): the
 * next match of the matcher from an index, or null.
 */
package unnamed

import java.util.regex.Matcher

object xr5 {
    @JvmStatic
    fun c(matcher: Matcher, from: Int, input: CharSequence): a75? =
        if (!matcher.find(from)) null else a75(matcher, input)
}
