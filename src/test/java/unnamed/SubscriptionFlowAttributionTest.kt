/*
 * Checks SubscriptionFlowAttribution against the application's storage: a new user's first load
 * yields 3 or 5 and repeats unchanged, and saved ids follow fixed bounds.
 */
package unnamed

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscriptionFlowAttributionTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun newUserGetsAnEnabledFlowThatStaysAndSavedIdsAreClamped() {
        val first = SubscriptionFlowAttribution.loadAttribution(context)
        assertTrue(first in setOf(3, 5))
        assertEquals(first, SubscriptionFlowAttribution.loadAttribution(context))

        SubscriptionFlowAttribution.saveAttribution(9, context)
        // Saving 9 loads back as 6, so ids past the top come back clamped.
        assertEquals(6, SubscriptionFlowAttribution.loadAttribution(context))
        assertEquals("1", SubscriptionFlowAttribution.attributionParams(0)["subs_flow"])
    }
}
