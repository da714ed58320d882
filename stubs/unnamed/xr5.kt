/*
 * Stands in for the stdlib's R8-renamed regex helpers that Regex calls (only c, its findNext): the
 * next match of the matcher from an index, or null; b, which the ads SDK's AdsSdkHelper calls, gives a failed
 * precheck's message.
 */
package unnamed

import java.util.regex.Matcher

object xr5 {
    @JvmStatic
    fun c(matcher: Matcher, from: Int, input: CharSequence): a75? =
        if (!matcher.find(from)) null else a75(matcher, input)

    /** The message of a failed ad-request precheck (the ads SDK's merged member). */
    @JvmStatic
    fun b(result: ads_mobile_sdk.i11): String = result.toString()
}
