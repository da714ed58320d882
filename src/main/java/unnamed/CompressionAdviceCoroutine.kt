package unnamed

import kotlinx.coroutines.delay

/**
 * Waits delayMs before the first check, then polls every 250 ms until one of the exits below is
 * met.
 */
suspend fun VideoCompressionFragment.scheduleCompressionAdvice(delayMs: Long) {
    delay(delayMs)
    // Poll until the interstitial is loaded or no longer loading, then show the advice.
    while (true) {
        // Stops once the fragment is detached or its binding is gone, so the advice never reaches
        // a dead screen.
        if (!isAdded || binding == null) break
        if (!compressionStarted || mode != VideoCompressionFragment.Mode.COMPRESS || isActionEnabled()) break
        val monitor = AdTracker.instance
        if (monitor.isLoaded(AdFormat.INTER) || !monitor.isLoading(AdFormat.INTER)) {
            getMainActivity()?.showCompressionBackgroundAdvice({ handleCompressionComplete() }, { cancelCompression() })
            break
        }
        delay(250L)
    }
}
