package unnamed

import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import com.zenbevex.superapp.pro.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Equality and hash use only the wrapped function, so another adapter around the same function
 * matches this one, for example when an observer is removed. An object must be both Observer and
 * FunctionDelegateHolder to match.
 */
internal class FunctionObserverAdapter<T>(
	private val function: Function1<T, Unit>
) : Observer<T>, FunctionDelegateHolder {
	override val functionDelegate: Function<*>
		get() = function
	override fun onChanged(value: T) {
		function.invoke(value)
	}
	override fun equals(other: Any?): Boolean {
		if (other !is Observer<*> || other !is FunctionDelegateHolder) return false
		return function == other.functionDelegate
	}
	override fun hashCode(): Int {
		return function.hashCode()
	}
}

internal class GalleryPickResultCoroutine(
	private val fragment: PhotoCompressionFragment,
	private val selectedUris: List<Uri>
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		val viewModel = fragment.viewModel
		val result = coroutineScope(GalleryImagesAddBlock(selectedUris, viewModel, fragment.getSafeContext()))
		// The search screen opens when something was added, or when nothing was added but the
		// adapter already holds items.
		if (result.addedCount <= 0) {
			if ((fragment.imageAdapter?.items?.size ?: 0) > 0) {
				fragment.showSearchScreen()
			}
		} else {
			fragment.showSearchScreen()
		}
		// getString needs an attached fragment, so the toast is only built while it is added.
		if (fragment.isAdded) {
			val added = result.addedCount
			val skipped = result.skippedCount
			val message = if (added > 0 && skipped > 0) {
				fragment.getString(R.string.image_compression_gallery_selection_added_with_skipped, added, skipped)
			} else if (added > 0) {
				fragment.getString(R.string.image_compression_gallery_selection_added, added)
			} else {
				fragment.getString(R.string.image_compression_gallery_selection_failed)
			}
			Toast.makeText(fragment.getSafeContext(), message, Toast.LENGTH_SHORT).show()
		}
	}
}

internal class CompressionStartCoroutine(
	private val fragment: PhotoCompressionFragment
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		// Without storage permission, compression is not started and nothing is reported.
		if (fragment.viewModel.hasStoragePermission()) {
			val viewModel = fragment.viewModel
			coroutineScope(CompressionScopeBlock(viewModel, fragment.getSafeContext()))
		}
	}
}

internal class BackgroundAdviceCoroutine(
	private val delayMillis: Long,
	private val fragment: PhotoCompressionFragment
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		delay(delayMillis)
		// Polls until the advice can be shown or compression is no longer in progress
		while (true) {
			if (!fragment.isAdded || fragment.binding == null || !fragment.isCompressionRunning ||
				fragment.mode != PhotoCompressionFragment.ProcessingState.COMPRESS || fragment.isAllSelected()
			) {
				return
			}
			val adsManager = AdsManager.getInstance()
			// Advice is shown once the interstitial has been shown or no ad is pending. It is
			// shown at most once per run, and until then the check repeats every 250 ms.
			if (adsManager.hasShownAd(AdType.INTER) || !adsManager.isAdPending()) {
				fragment.getMainActivity()?.showCompressionBackgroundAdvice(
					AdviceConfirmAction(fragment, 1),
					AdviceDismissAction(fragment, 1)
				)
				return
			}
			delay(250L)
		}
	}
}

internal class ViewCreatedCollectJob(private val fragment: PhotoCompressionFragment) :
	suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		fragment.viewModel.viewEvents.collect(CompressionEventCollector(fragment))
	}

	/**
	 * Updates the binding when a binding update event arrives and forwards refresh events
	 * to the view model.
	 */
	private class CompressionEventCollector(
		private val fragment: PhotoCompressionFragment
	) : FlowCollector<NavigationViewModel.ViewEvent> {

		override suspend fun emit(value: NavigationViewModel.ViewEvent) {
			when (value) {
				is NavigationViewModel.ViewEvent.ViewEventBindingUpdate -> {
					// If the binding getter throws, the error is logged and the binding is treated
					// as null, so the event is skipped instead of ending the flow collection.
					val binding = try {
						fragment.binding
					} catch (e: Exception) {
						ErrorLogger.log(PhotoCompressionFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
						AnalyticsTracker.instance.logEvent(
							"binding_getter_error",
							mapOf(
								"fragment" to PhotoCompressionFragment::class.java.simpleName,
								"error" to (e.message ?: "unknown"),
								"error_type" to e.javaClass.simpleName,
								"stackTrace" to Log.getStackTraceString(e)
							)
						)
						null
					}
					val viewAvailable = fragment.view != null
					if (binding != null && viewAvailable) {
						// viewLifecycleOwner throws while the fragment has no view, so a failure
						// here counts as an unavailable state.
						val lifecycleState: Lifecycle.State? = try {
							fragment.viewLifecycleOwner.lifecycle.currentState
						} catch (e: Exception) {
							null
						}
						if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
							try {
								binding.animationView.refresh()
							} catch (e: Exception) {
								ErrorLogger.log(PhotoCompressionFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
								AnalyticsTracker.instance.logEvent(
									"binding_block_error",
									mapOf(
										"fragment" to PhotoCompressionFragment::class.java.simpleName,
										"error" to (e.message ?: "unknown"),
										"error_type" to e.javaClass.simpleName,
										"stackTrace" to Log.getStackTraceString(e)
									)
								)
							}
						} else {
							// Skip binding operation - view lifecycle destroyed or unavailable
							val reason = "withBinding skipped (lifecycle destroyed) in "
							WarningLogger.log(PhotoCompressionFragment::class.java, reason, "BaseFragment")
							val analyticsParams = mapOf(
								"fragment" to PhotoCompressionFragment::class.java.simpleName,
								"binding_null" to "false",
								"view_null" to (!viewAvailable).toString(),
								"lifecycle_state" to (lifecycleState?.name ?: "UNAVAILABLE")
							)
							AnalyticsTracker.instance.logEvent("binding_update_skipped", analyticsParams)
						}
					} else {
						// Binding is null or view is missing
						val skipReason = "withBinding skipped (binding=" + (binding != null).toString() + ", viewPresent=" + viewAvailable + ") in "
						WarningLogger.log(skipReason, PhotoCompressionFragment::class.java.simpleName, "BaseFragment")
						val analyticsParams = mapOf(
							"fragment" to PhotoCompressionFragment::class.java.simpleName,
							"binding_null" to (binding == null).toString(),
							"view_null" to (!viewAvailable).toString(),
							"lifecycle_state" to if (viewAvailable) {
								try {
									fragment.viewLifecycleOwner.lifecycle.currentState.name
								} catch (e: Exception) { "UNAVAILABLE" }
							} else "NO_VIEW"
						)
						AnalyticsTracker.instance.logEvent("binding_update_skipped", analyticsParams)
					}

					// The paused flag is cleared on every binding update, even when the refresh
					// above was skipped.
					fragment.isPaused = false

					val shouldCancelTimer = fragment.mode == PhotoCompressionFragment.ProcessingState.SEARCH
							&& !fragment.viewModel.hasStoragePermission()
					// The "!= false" is the same as the plain OR. The timer keeps running only
					// while its progress truncates to exactly 99 (for example 99.7 becomes 99),
					// not all items are selected, and shouldCancelTimer is false. A null timer
					// makes the check true, and the cancel call then does nothing.
					if ((
							 fragment.countDownTimer?.percent?.toInt() != 99 ||
							 fragment.isAllSelected() ||
							shouldCancelTimer) != false) {
						fragment.countDownTimer?.cancel()
					}
				}
				is NavigationViewModel.ViewEvent.ViewEventRefresh -> {
					fragment.viewModel.handleViewRefresh(fragment)
				}
			}
		}
	}
}
