// Stands in for AppMetrica's internal (R8-renamed) service intent handling that IntentHandler
// calls: the AppMetrica stand-in keeps the intent and acts on nothing else.
package io.appmetrica.analytics.impl

import android.content.Intent
import io.appmetrica.analytics.AppMetrica

object R1 {
    @JvmStatic
    fun e(intent: Intent) {
        AppMetrica.handle(intent)
    }
}
