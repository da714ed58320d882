// Stands in for AppMetrica's internal (R8-renamed) flush entry that FlushTask2 runs: it flushes
// the event buffer of the AppMetrica stand-in.
package io.appmetrica.analytics.impl

import io.appmetrica.analytics.AppMetrica

object t0 {
    @JvmStatic
    fun e() {
        AppMetrica.sendEventsBuffer()
    }
}
