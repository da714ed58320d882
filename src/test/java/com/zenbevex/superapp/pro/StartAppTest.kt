/*
 * Runs StartApp's full launch against its local backend, then checks that the backend received
 * exactly one init, carrying the app's package name, and exactly one install report, triggered by
 * startup.
 */
package com.zenbevex.superapp.pro

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartAppTest {

    @Test
    fun theStartServesTheBackendThatTheAppInitsAndReportsItsInstallTo() {
        val start = StartApp()
        start.start()
        val app = RuntimeEnvironment.getApplication()
        // single() throws unless the list holds exactly one entry, so a repeated init or report
        // also fails here.
        assertEquals(app.packageName, start.backend.installs.single().getString("packageName"))
        assertEquals("startup", start.backend.installReports.single().getString("trigger"))
    }
}
