/*
 * Tests the junk scan pieces on their own. The first test builds three app folders in a temp
 * directory and measures them with BuildJunkItems. It then stores one folder in the trusted list,
 * loads that list back and filters the items with it. The second test drives CleanerState by hand,
 * using a CompletableDeferred as the scan work and the main looper's clock. A run must not finish
 * before both its work and its timed progress are done, and paused time must not add to the
 * progress.
 */
package unnamed

import androidx.documentfile.provider.DocumentFile
import com.google.gson.Gson
import com.zenbevex.superapp.pro.presentation.fragments.junk.BuildJunkItems
import com.zenbevex.superapp.pro.presentation.fragments.junk.FilterTrustedItems
import com.zenbevex.superapp.pro.presentation.fragments.junk.LoadTrustedList
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class JunkScanTest {

    /**
     * Writes the given sizes as files f0.tmp, f1.tmp, and so on under <name>/cache, and returns
     * the package folder, not the cache folder.
     */
    private fun folder(root: File, name: String, vararg sizes: Int): DocumentFile {
        val dir = File(root, "$name/cache").apply { mkdirs() }
        sizes.forEachIndexed { i, size -> File(dir, "f$i.tmp").writeBytes(ByteArray(size)) }
        return DocumentFile.fromFile(File(root, name))
    }

    @Test
    fun foldersAreMeasuredSortedLargestFirstAndTrustedOnesLeftOut() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val root = Files.createTempDirectory("junkscan").toFile()
        val folders = listOf(folder(root, "com.a", 1000, 2000), folder(root, "com.b", 10000), folder(root, "com.c", 500))

        val items = BuildJunkItems(folders).run()
        // Counts and sizes per folder in input order: com.a has 2 files totalling 1000 + 2000 =
        // 3000 B, com.b one file of 10000 and com.c one of 500. The list is not sorted at this
        // step.
        assertEquals(listOf(2 to 3000L, 1 to 10000L, 1 to 500L), items.map { it.count to it.size })

        // "Add to protected" keeps the folder's name and its parent's URI.
        val trusted = listOf(TrustedImage(imageName = "com.c", imagePath = items[2].file.uri.toString().replace("com.c", ""), type = "TRUSTED_FILE"))
        app.getSharedPreferences("INTERNAL_PREFERENCES", 0).edit().putString("TRUSTED_LIST", Gson().toJson(trusted)).commit()
        val loaded = LoadTrustedList(app, Gson()).run()
        // The loaded entries must equal what was stored.
        assertEquals(trusted, loaded)

        val shown = FilterTrustedItems(app, items, loaded).run()
        // com.c is dropped as trusted, and the rest come out largest first: 10000 before 3000.
        assertEquals(listOf("com.b", "com.a"), shown.map { it.name })
    }

    @Test
    fun aRunEndsOnlyWhenBothItsWorkAndItsProgressAreDoneAndPausesDoNotCount() {
        // MainScope dispatches on the main thread, so the scan's coroutines only advance while the
        // test idles the looper.
        val state = CleanerState(RetainedScanOperation(MainScope()))
        val looper = shadowOf(Looper.getMainLooper())
        // A second tryStart before the run ends must be refused.
        assertTrue(state.tryStart(1))
        assertFalse(state.tryStart(1))
        val work = CompletableDeferred<Unit>()
        state.startScan(false) { work.await() }
        // Paused for the first 10 s, so those seconds must not count.
        state.updatePaused(true)
        looper.idleFor(Duration.ofSeconds(10))
        state.updatePaused(false)
        looper.idleFor(Duration.ofSeconds(20))
        // Only the 20 unpaused seconds count, and progress is measured in milliseconds: 20 s →
        // 20000.
        assertEquals(20000L, state.progress)
        looper.idleFor(Duration.ofSeconds(6))
        // Six more seconds still leave it running, because the work has not completed.
        assertEquals(CleanerState.CleanerStatus.PROGRESS, state.status)
        work.complete(Unit)
        looper.idle()
        // READY comes only once the work is complete as well.
        assertEquals(CleanerState.CleanerStatus.READY, state.status)
        val duration = state.takeDuration(true)!!
        // takeDuration hands out its value once; a second call gives null.
        assertEquals(null, state.takeDuration(true))
        state.onResultAdClosed(duration)
        assertEquals(CleanerState.CleanerStatus.RESULT, state.status)
        assertFalse(state.hasError)

        assertTrue(state.tryStart(2))
        // The second run's work throws at once; a plain idle is enough to reach READY here, with
        // hasError set.
        state.startScan(true) { error("no access") }
        looper.idle()
        assertEquals(CleanerState.CleanerStatus.READY, state.status)
        assertTrue(state.hasError)
    }
}
