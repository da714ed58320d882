package unnamed

import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.utils.garneno.GarneNoAppSignals
import kotlin.random.Random
import kotlin.random.nextLong
import kotlinx.coroutines.delay

/**
 * Waits a random 1.5–2 seconds unless [GarneNoAppSignals] allows skipping the delay,
 * then calls [onDone] and clears the activity's loader flag.
 */
class AdPreparingLoaderCoroutine(
    private val activity: MainActivity,
    private val onDone: () -> Unit
) {
    suspend fun run() {
        if (!GarneNoAppSignals.shouldSkipAdDelay(activity)) {
            // Both ends of the range are included, so pauses of exactly 1500 or 2000 ms are
            // possible.
            val delayMs = Random.nextLong(1500L..2000L)
            delay(delayMs)
        }
        // If the delay is cancelled, delay throws CancellationException, so neither onDone nor the
        // flag reset runs.
        onDone()
        activity.adPreparingLoaderActive = false
    }
}
