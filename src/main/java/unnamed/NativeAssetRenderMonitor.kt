/*
 * Watches an ad layout after a render attempt until an image or other real asset appears, polling
 * while the guard reports the placement is still usable. On success it shows the ad container and
 * hides every placeholder view. It reloads once midway, and on timeout it logs an analytics event,
 * then shows a text fallback from the placement's title, body and call to action, or calls
 * fallback when the title is blank.
 */
package unnamed

import android.util.Log
import android.view.View
import android.widget.ImageView
import com.zenbevex.superapp.pro.utils.ads.garneno.GarneNoNativeAdFrameLayout

class NativeAssetRenderMonitor(
    private val layout: GarneNoNativeAdFrameLayout,
    private val lifecycleOwner: LifecycleOwner,
    private val placement: AdSession,
    private val timeoutMillis: Long,
    private val config: NativeAssetConfig,
    private val guardState: GarneNoNativeAssetRenderGuard.GuardState,
    private val holder: NativeAdLayoutBinding,
    private val adSpec: ResultType,
    private val renderer: AdContainer,
    private val fallback: () -> Unit
) {

    // Polls every 200 ms for a rendered asset, re-renders once after 1200 ms and gives up after 2500 ms.
    suspend fun run() {
        // elapsed advances in 200 ms steps, and the first check happens after the initial delay,
        // at 200.
        var elapsed = 0L
        var didRetry = false
        delay(200L)
        while (true) {
            elapsed += 200L
            // A false answer from the guard ends monitoring with no event and no fallback.
            if (!GarneNoNativeAssetRenderGuard.shouldContinue(
                    layout = layout,
                    lifecycleOwner = lifecycleOwner,
                    placement = placement,
                    timeoutMillis = timeoutMillis,
                    config = config
                )
            ) {
                return
            }
            // A rendered flag in guardState skips the view lookup; otherwise the tagged ImageView
            // must be visible with a drawable, or the guard must find a real asset.
            val hasAsset = guardState.isRendered || run {
                val imageView = layout.findViewWithTag<View>("86ads_image") as? ImageView
                val imageRendered = imageView?.let {
                    it.visibility == View.VISIBLE && it.drawable != null
                } ?: false
                imageRendered || GarneNoNativeAssetRenderGuard.hasRealAsset(layout)
            }
            if (hasAsset) {
                val hasRenderedAsset = holder
                hasRenderedAsset.rootView.visibility = View.VISIBLE
                hasRenderedAsset.nativeAdContainer.visibility = View.VISIBLE
                hasRenderedAsset.loadingProgress.visibility = View.GONE
                hasRenderedAsset.placeholderBody.visibility = View.GONE
                hasRenderedAsset.placeholderContainer.visibility = View.GONE
                hasRenderedAsset.placeholderCta.visibility = View.GONE
                hasRenderedAsset.placeholderTitle.visibility = View.GONE
                GarneNoNativeAssetRenderGuard.showNativeAssets(hasRenderedAsset)
                return
            }
            // Fires once, on the sixth poll, when elapsed reaches 1200.
            if (!didRetry && elapsed >= 1200L) {
                didRetry = true
                Log.d("GarneNoNativeAssetRenderGuard", "Retry native asset render for ${adSpec.placementName}")
                placement.reload(layout, renderer)
                GarneNoNativeAssetRenderGuard.resetPlaceholder(holder)
            }
            // elapsed moves in steps of 200 and never equals 2500 exactly, so the loop ends at
            // 2600, on the thirteenth poll.
            if (elapsed >= 2500L) {
                break
            }
            delay(200L)
        }
        if (!GarneNoNativeAssetRenderGuard.shouldContinue(
                layout = layout,
                lifecycleOwner = lifecycleOwner,
                placement = placement,
                timeoutMillis = timeoutMillis,
                config = config
            )
        ) {
            return
        }
        AnalyticsTracker.instance.logEvent(
            "garneno_native_asset_timeout",
            mapOf("placement" to adSpec.placementName)
        )
        // A blank title skips the text fallback; a null body becomes an empty string.
        val hasNativeText = !placement.title.isBlank()
        if (hasNativeText) {
            GarneNoNativeAssetRenderGuard.showTextFallback(
                binding = holder,
                title = placement.title,
                body = placement.body ?: "",
                cta = placement.cta,
                isPlaceholder = true,
                callback = TextFallbackCallback(holder, adSpec)
            )
            return
        }
        Log.d("GarneNoNativeAssetRenderGuard", "Native text fallback unavailable for ${adSpec.placementName}")
        // Reached only after the timeout event has already been logged.
        fallback()
    }
}
