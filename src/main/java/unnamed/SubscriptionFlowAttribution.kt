/*
 * Assigns each install one subscription flow id in 1..6 and turns it into analytics parameters.
 * loadAttribution returns the id stored in shared preferences, or else picks one at random among
 * the ids whose flag is true and stores it; saveAttribution overwrites the stored id. Both use the
 * same preferences file and key, so each sees the other's writes.
 */
package unnamed

import android.content.Context
import androidx.core.content.edit

object SubscriptionFlowAttribution {

    data class Flow(
        val id: Int,
        val steps: List<Step>,
    )

    private const val FLOW_MIN_ID = 1
    private const val FLOW_MAX_ID = 6
    private const val PREF_KEY = "SUBSCRIPTION_FLOW_ATTRIBUTION_V1"

    val flagsById = mapOf(
        1 to false,
        2 to false,
        3 to true,
        4 to false,
        5 to true,
        6 to false,
    )

    /**
     * Ids 3 and 5 with the flags above; random() over this set would throw NoSuchElementException
     * if no flag were true.
     */
    val enabledFlowIds = flagsById.filterValues { it }.keys

    fun loadAttribution(context: Context): Int {

        val prefs = context.getSharedPreferences(
            "INTERNAL_PREFERENCES",
            Context.MODE_PRIVATE,
        )

        val stored = prefs.getInt(PREF_KEY, 0)
        // A stored id in range is kept even when its flag is false; 0, the default for a missing
        // key, falls through to a new pick.
        if (stored in FLOW_MIN_ID..FLOW_MAX_ID) return stored

        val result = enabledFlowIds.random()

        // The edit block applies asynchronously, so the id is returned before the write has
        // landed.
        prefs.edit { putInt(PREF_KEY, result) }
        return result
    }

    fun saveAttribution(flowId: Int, context: android.content.Context) {
        val prefs =
            context.getSharedPreferences("INTERNAL_PREFERENCES", android.content.Context.MODE_PRIVATE)
        // Out-of-range ids are clamped, so 0 saves 1 and 9 saves 6.
        prefs.edit().putInt(PREF_KEY, flowId.coerceIn(FLOW_MIN_ID, FLOW_MAX_ID)).apply()
    }

    @Suppress("SpellCheckingInspection")
    fun attributionParams(flowId: Int): Map<String, Any> {
        // Clamped the same way, so flowId 7 gives subscription_flow_id 6 and subs_flow "6".
        val normalizedId = flowId.coerceIn(FLOW_MIN_ID, FLOW_MAX_ID)
        return mapOf(
            "subscription_flow_id" to normalizedId,
            "subs_flow" to normalizedId.toString(),
        )
    }

    fun subscriptionParams(flowId: Int): Map<String, Any> =
        attributionParams(flowId) + ("force_subscription_flow" to true)

    /**
     * Screens a flow can contain; TrialLoader carries two resource ids, and the other steps carry
     * no data.
     */
    sealed class Step {

        data object OnboardingNewGirl : Step() {
            override fun toString(): String = "OnboardingNewGirl"
        }

        data object OnboardingInterface : Step() {
            override fun toString(): String = "OnboardingInterface"
        }

        data object OnboardingQuiz : Step() {
            override fun toString(): String = "OnboardingQuiz"
        }

        data class TrialLoader(
            val titleRes: Int,
            val freeTextRes: Int,
        ) : Step()

        data object PaywallWeekYearNew : Step() {
            override fun toString(): String = "PaywallWeekYearNew"
        }

        data object PaywallOfferNew : Step() {
            override fun toString(): String = "PaywallOfferNew"
        }

        data object PaywallWeekTrial : Step() {
            override fun toString(): String = "PaywallWeekTrial"
        }

        data object LegacyOldFlow : Step() {
            override fun toString(): String = "LegacyOldFlow"
        }

        data object FirstScan : Step() {
            override fun toString(): String = "FirstScan"
        }
    }
}
