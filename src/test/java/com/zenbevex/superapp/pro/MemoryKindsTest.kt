package com.zenbevex.superapp.pro

import android.app.AppOpsManager
import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Process
import android.os.storage.StorageManager
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import unnamed.AnalysisStep
import unnamed.AppNavigator
import unnamed.CleaningEvents
import unnamed.MemoryAnalysisViewModel
import unnamed.MemoryCategory
import unnamed.StorageInfoRunnable

/** Which bytes count to which kind of the main storage: user data, system data, apps. */
@RunWith(RobolectricTestRunner::class)
class MemoryKindsTest {

    private val mb = 1024L * 1024
    private val app = RuntimeEnvironment.getApplication()

    private fun make(file: File, size: Long) = file.apply {
        parentFile!!.mkdirs()
        RandomAccessFile(this, "rw").use { it.setLength(size) }
    }

    /** User data, system data and apps as one measure of the main storage gives them. */
    private fun kinds(): List<MemoryCategory> {
        val viewModel = MemoryAnalysisViewModel(AppNavigator(), CleaningEvents())
        StorageInfoRunnable(0, viewModel, app, CountDownLatch(1)).run()
        return (viewModel.storageList.value!!.first() as AnalysisStep).categories
    }

    private fun access(op: String, mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(op, Process.myUid(), app.packageName, mode)

    @Test
    fun bytesGoToTheirKinds() {
        ShadowEnvironment.addExternalDir("emulated")
        val external = Environment.getExternalStorageDirectory()
        make(File(external, "DCIM/photo.jpg"), 1 * mb)
        make(File(external, "Music/deep/song.mp3"), 2 * mb)
        make(File(app.filesDir, "private.bin"), 5 * mb)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 400)
        val apk = make(File(app.cacheDir, "game.apk"), 3 * mb)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.game"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.game"; publicSourceDir = apk.path; sourceDir = apk.path }
        })

        // Without storage access nothing is measured.
        access(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_IGNORED)
        assertEquals(listOf(0L, 0L, 0L), kinds().map { it.used })

        // User data: every file under external storage, in any folder, and nothing of the app's own
        // storage. System data: what the data partition uses (1000 - 400 blocks of 4096 bytes).
        // Apps without usage access: the installed package files.
        access(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_ALLOWED)
        access(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_IGNORED)
        val own = File(app.applicationInfo.publicSourceDir).length()
        val (userData, systemData, apps) = kinds()
        assertEquals(3 * mb, userData.used)
        assertEquals(external.path, userData.path!!.path)
        assertEquals(600L * 4096, systemData.used)
        assertEquals(1000L * 4096, systemData.total)
        assertEquals(3 * mb + own, apps.used)
        // User data opens on its folders; system data has none to open.
        assertTrue(userData.isExpandable)
        assertFalse(systemData.isExpandable)

        // With usage access, apps count each package's code, data and cache.
        access(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_ALLOWED)
        val statsManager = shadowOf(app.getSystemService(StorageStatsManager::class.java))
        app.packageManager.getInstalledApplications(0).forEach {
            val stats = StorageStats::class.java.getDeclaredConstructor().newInstance()
            val game = it.packageName == "com.example.game"
            StorageStats::class.java.getField("codeBytes").setLong(stats, if (game) 3 * mb else 0L)
            StorageStats::class.java.getField("dataBytes").setLong(stats, if (game) 1 * mb else 0L)
            StorageStats::class.java.getField("cacheBytes").setLong(stats, if (game) mb / 2 else 0L)
            statsManager.addStorageStats(StorageManager.UUID_DEFAULT, it.packageName, Process.myUserHandle(), stats)
        }
        assertEquals(4 * mb + mb / 2, kinds()[2].used)
    }
}
