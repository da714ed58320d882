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

/** Stands in for Kochava's job request: what a job is asked to run with. */
open class JobRequest

/** Stands in for Kochava's running job handle. */
open class ActiveJob {
    @Volatile @JvmField var active = false

    fun isActive(): Boolean = active
}

/** Stands in for Kochava's job state machine, with the members its update task uses; runJob records the run. */
open class JobStateMachine {
    @JvmField val lock = Any()
    @JvmField var activeJob: ActiveJob? = null
    @JvmField var pendingUpdate: android.util.Pair<JobRequest, ReferrerRunState>? = null
    @JvmField var state: ReferrerRunState? = null
    @JvmField val logger = Logger("JobStateMachine")
    @JvmField var lastRequest: JobRequest? = null

    open fun runJob(listener: JobComponents<*>, request: JobRequest, fromUpdate: Boolean) {
        lastRequest = request
    }

    /** Stands in for the SDK's logger: writes errors to the Android log. */
    class Logger(private val tag: String) {
        fun error(message: String) {
            android.util.Log.e(tag, message)
        }
    }
}
