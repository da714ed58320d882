// Stand-ins for renamed classes of the Audience Network mediation adapter that no first-commit file defines,
// with only the members the first commit's adapter pieces use.
package unnamed

import com.facebook.ads.AdExperienceType
import com.google.android.gms.ads.mediation.MediationAdLoadCallback

/** Stands in for the adapter's load configuration. */
open class AdLoaderConfig

/** Stands in for the adapter's rewarded base loader: keeps the load callback and config; subclasses pin the experience type. */
abstract class RewardedInterstitialBaseLoader(
    @JvmField val mediationAdLoadCallback: MediationAdLoadCallback<*, *>,
    @JvmField val config: AdLoaderConfig,
) {
    abstract fun getAdExperienceType(): AdExperienceType
}
