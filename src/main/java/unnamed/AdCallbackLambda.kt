/*
 * Runs one of two actions on its argument, chosen by the index given at construction. Index 0
 * treats the target as a font resolver and resolves a copy of the incoming style request. Any
 * other index stores a mediation rewarded ad on the target while holding the target's lock.
 */
package unnamed

import ads_mobile_sdk.fy1
import com.google.android.gms.ads.mediation.MediationRewardedAd
import kotlin.jvm.internal.Lambda

class AdCallbackLambda(
    val target: Any?,
    val index: Int,
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (index) {
            0 -> {
                val request = p1 as StyleRequest
                val resolver = target as FontResolver
                // The copy keeps weight, style, synthesis and resource key but passes null as its
                // first field; the resolver's value is returned.
                resolver.resolve(
                    StyleRequest(
                        null,
                        request.weight,
                        request.style,
                        request.synthesis,
                        request.resourceKey
                    )
                ).value
            }

            else -> {
                val rewardedAd = p1 as MediationRewardedAd
                val holder = target as fy1
                synchronized(lock = holder) {
                    holder.e = rewardedAd
                    Unit
                }
            }
        }
    }
}
