package unnamed

import androidx.compose.runtime.internal.PlatformOptimizedCancellationException

/**
 * Cancellation cause used when a rememberCoroutineScope scope leaves the composition.
 */
class CompositionLeftCancellationException : PlatformOptimizedCancellationException("rememberCoroutineScope left the composition")
