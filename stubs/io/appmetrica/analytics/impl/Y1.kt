// Stands in for AppMetrica's internal (R8-renamed) intent callback that IntentHandler implements.
package io.appmetrica.analytics.impl

import android.content.Intent

interface Y1 {
    fun a(intent: Intent)
}
