package com.zenbevex.superapp.pro

import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.zenbevex.superapp.pro.utils.notification.widget.WidgetRecoveryWorker
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RebootTest {

    @Test
    fun aRebootWithTheWidgetOffStopsItsRecoveryWatchdog() {
        val app = RuntimeEnvironment.getApplication()
        val now = Executor { it.run() }
        val config = Configuration.Builder().setExecutor(now).setTaskExecutor(now).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(now), true))
        val work = WorkManager.getInstance(app)
        // A widget watchdog left queued from before the reboot.
        work.enqueueUniquePeriodicWork("WidgetRecoveryWatchdog", ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<WidgetRecoveryWorker>(1, TimeUnit.HOURS, 15, TimeUnit.MINUTES).build())
        assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfosForUniqueWork("WidgetRecoveryWatchdog").get().single().state)

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()

        // The widget is switched off, so the boot start stops its recovery instead of starting the service.
        assertEquals(WorkInfo.State.CANCELLED, work.getWorkInfosForUniqueWork("WidgetRecoveryWatchdog").get().single().state)
        assertNull(shadowOf(app).nextStartedService)
    }
}
