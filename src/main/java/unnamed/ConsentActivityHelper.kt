/*
 * Records consent progress as two boolean flags in the private consent_prefs SharedPreferences
 * file, next to a sealed Pending/Accepted state type. The code here only ever sets the flags to
 * true; it never reads or clears them.
 */
package unnamed

import android.content.Context

import androidx.activity.ComponentActivity

class  ConsentActivityHelper(
    val activity: ComponentActivity
) {

    /**
     * Вспомогательный класс для отслеживания состояния согласия
     */
    sealed class ConsentState {
        object Pending : ConsentState()

        object Accepted : ConsentState()

    }

    /**
     * Утилита для работы с SharedPreferences для сохранения состояния согласия
     */
    object ConsentPrefs {
        private const val CONSENT_PREFS_NAME = "consent_prefs"

        /**
         * Флаг: согласие уже проверялось
         */
        private const val KEY_CONSENT_CHECKED = "consent_was_checked"

        /**
         * Флаг: пользователь когда-то давал согласие
         */
        private const val KEY_CONSENT_GIVEN = "consent_was_given"

        /**
         * Sets consent_was_checked to true. apply() updates the in-memory value at once and writes
         * to disk in the background, so the call does not block and reports no write failure.
         */
        fun markConsentChecked(context: Context) {
            context.getSharedPreferences(CONSENT_PREFS_NAME, Context.MODE_PRIVATE).edit().run {
                putBoolean(KEY_CONSENT_CHECKED, true)
                apply()
            }
        }

        /**
         * Follows the same pattern for consent_was_given. Calling either method again just writes
         * true again, so repeated calls change nothing.
         */
        fun markConsentGiven(context: Context) {
            context.getSharedPreferences(CONSENT_PREFS_NAME, Context.MODE_PRIVATE).edit().run {
                putBoolean(KEY_CONSENT_GIVEN, true)
                apply()
            }
        }

    }
}
