package unnamed

import android.content.Context
import android.os.Handler
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zenbevex.superapp.pro.presentation.app.App
import android.os.Looper
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import java.util.concurrent.atomic.AtomicLong

/**
 * One waterfall run for a format: asks the adapters one after another, in chain order, until one
 * reports a fill. An adapter that reports an error, or stays silent for LOAD_TIMEOUT ms, hands
 * over to the next one; the run finishes with the first fill or after the last adapter.
 */
class AdLoader(
    val format: AdFormat,
    adapters: List<AdProvider>,
    val activity: MainActivity
) {
    companion object {
        private const val LOAD_TIMEOUT = 30_000L
        private val nextId = AtomicLong(1)

        /**
         * A screen's native ad at placement: the container shows when the mediation has one to
         * show (never for premium users), and stays hidden otherwise.
         */
        @JvmStatic
        fun show(binding: NativeAdBinding, owner: LifecycleOwner, context: Context?, placement: ScanStartAction, extras: Map<String, Any>?) {
            val shown = showsNative(owner, context, mapOf<String, Any>("placement" to placement.key) + (extras ?: emptyMap()))
            binding.root.visibility = if (shown) View.VISIBLE else View.GONE
        }

        /** The same for a screen whose native ad frame is a NativeAdLayoutBinding; screenType names the function. */
        @JvmStatic
        fun showNative(container: NativeAdLayoutBinding, lifecycleOwner: LifecycleOwner, context: Context?, resultType: ResultType, screenType: ScreenType) {
            val shown = showsNative(lifecycleOwner, context, mapOf<String, Any>("placement" to resultType.key, "screen" to screenType.screenName))
            container.rootView.visibility = if (shown) View.VISIBLE else View.GONE
        }

        /** The same for a screen whose ad frame is an AdContainerBinding (the big-files search). */
        @JvmStatic
        fun load(container: AdContainerBinding, owner: LifecycleOwner, context: Context?, placement: ScanStartAction, extras: Map<String, Any>?) {
            val shown = showsNative(owner, context, mapOf<String, Any>("placement" to placement.key) + (extras ?: emptyMap()))
            container.root.visibility = if (shown) View.VISIBLE else View.GONE
        }

        /** Whether the mediation shows a native ad for these params (never for premium users, nor before the owner is created). */
        private fun showsNative(owner: LifecycleOwner, context: Context?, params: Map<String, Any>): Boolean =
            !App.isPremium() && owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) &&
                AdTracker.instance.showAd(AdFormat.NATIVE, context as? MainActivity, params) {}

        @JvmStatic
        fun hide(binding: NativeAdBinding) {
            binding.root.visibility = View.GONE
        }
    }

    private val chain = adapters.toList()
    private val handler = Handler(Looper.getMainLooper())
    private var index = -1

    /** Identifies this run; adapters tag their LoadTokens with it. */
    val id: Long = nextId.getAndIncrement()
    var startedAt: Long = 0L
    var isLoading = false
    var finished = false
    var hasLoaded = false
    var used = false

    /** True once the timeout timer was cancelled; the current adapter then gets unlimited time. */
    var cancelled = false

    private val timeout = Runnable { loadNext() }

    fun start() {
        startedAt = System.currentTimeMillis()
        isLoading = true
        loadNext()
    }

    fun onError(adapterName: String) {
        if (!finished && chain.getOrNull(index)?.name == adapterName) loadNext()
    }

    fun onLoaded(adapter: AdProvider) {
        if (finished) return
        hasLoaded = true
        finish()
    }

    fun cancel() {
        cancelled = true
        handler.removeCallbacks(timeout)
    }

    private fun loadNext() {
        handler.removeCallbacks(timeout)
        chain.getOrNull(index)?.let { deactivateTokens(it) }
        index++
        val adapter = chain.getOrNull(index)
        if (adapter == null) {
            finish()
            return
        }
        cancelled = false
        handler.postDelayed(timeout, LOAD_TIMEOUT)
        adapter.load(format, activity, id)
    }

    private fun finish() {
        handler.removeCallbacks(timeout)
        chain.forEach { deactivateTokens(it) }
        finished = true
        isLoading = false
    }

    private fun deactivateTokens(adapter: AdProvider) {
        adapter.loadTokens.filter { it.loadId == id }.forEach { it.active = false }
    }
}
