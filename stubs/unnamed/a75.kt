/*
 * Stands in for the stdlib's R8-renamed MatcherMatchResult that Regex builds and reads: a is the
 * matcher, b the input, c() the matched range (its c the first index, its d the last).
 */
package unnamed

import java.util.regex.Matcher

class a75(@JvmField val a: Matcher, @JvmField val b: CharSequence) {
    fun c(): Range = Range(a.start(), a.end() - 1)

    class Range(@JvmField val c: Int, @JvmField val d: Int)
}
