/*
 * Decides whether to show the yearly offer. It returns true only while App.shouldShowPaywall() is
 * true, within 12 hours of the first open time, and when the config lists a subsyearspec product
 * with at least one selected node.
 */
package unnamed

import android.content.Context

import com.zenbevex.superapp.pro.presentation.app.App

public object YearlyOfferChecker {
    @JvmStatic
    public fun shouldShowYearlyOffer(context: Context, config: AppConfig): Boolean {
        val hasWindowFocus = App.shouldShowPaywall()
        if (hasWindowFocus) {
            val closeTime = CompressionStats.getFirstOpenTime(context)
            // 12 hours is 43,200,000 ms, so the first open time is used as epoch milliseconds. An
            // app opened 5 hours ago leaves 7 hours. One opened 13 hours ago gives a negative
            // value, which is clamped to 0 and leads to false.
            val duration = closeTime + (12 * 60 * 60 * 1000L) - System.currentTimeMillis()
            val remainingTime = if (duration < 0L) 0L else duration
            if (remainingTime > 0L) {
                val products = config.subscriptionProducts
                val hasProducts = products.any { product ->
                    product.productId == "subsyearspec" && !TreeUtils2.getSelectedNodes(product).isEmpty()
                }
                if (hasProducts) {
                    return true
                }
            }
        }
        return false
    }
}
