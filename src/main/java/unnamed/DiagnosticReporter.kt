package unnamed

import androidx.compose.runtime.tooling.DiagnosticComposeException

/** Internal helper for reporting Compose diagnostic errors. */
object DiagnosticReporter {

    /**
     * Attaches the stack trace returned by [fetcher], or the error it throws, to [t] as a
     * suppressed exception. Returns whether the fetched stack trace was non-empty.
     */
    @JvmStatic
    fun reportComposeErrors(
        t: Throwable,
        fetcher: () -> List<c81>
    ): Boolean {
        // Returns false without attaching anything when a DiagnosticComposeException already
        // appears among the causes of t.
        val isNestedDiagnosticException = ThrowableChain.causes(t).any { it is DiagnosticComposeException }
        if (isNestedDiagnosticException) {
            return false
        }
        var hasStackTrace = false
        val composeStackTrace: Throwable? = try {
            val frames = fetcher()
            hasStackTrace = frames.isNotEmpty()
            if (hasStackTrace) DiagnosticComposeException(frames) else null
        } catch (e: Throwable) {
            // If the fetcher throws, its error is attached as the suppressed exception instead,
            // and hasStackTrace stays false.
            e
        }
        composeStackTrace?.let { t.addSuppressed(it) }
        return hasStackTrace
    }
}
