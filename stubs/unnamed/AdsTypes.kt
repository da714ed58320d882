// Stand-ins (fourth ads pass) for names the first commit's files use but no first-commit file defines.
package unnamed

import android.os.Handler

// GarneNo SDK runtime modules that GarneNoRuntime holds; no file calls a member of them.
/** Stands in for the SDK's token store. */
class TokenStore

/** Stands in for the SDK's coroutine scope holder. */
class SdkScope

/** Stands in for the SDK's identity store. */
class IdentityStore

/** Stands in for the SDK's request signer. */
class RequestSigner

/** Stands in for the SDK's attribution tracker. */
class AttributionTracker

/** Stands in for the SDK's health monitor. */
class HealthMonitor

/** Stands in for a GarneNo native creative, which NativeResponseDto only lists: it keeps the creative's JSON as is. */
typealias Creative = kotlinx.serialization.json.JsonObject

/** Stands in for a GarneNo native ad's impression state, with the members FrameUpdateTask uses. */
class AdSession(
    @JvmField val handler: Handler,
    @JvmField val impressionParams: Any?,
    @JvmField val onImpression: (Any?) -> Unit,
) {
    @JvmField var destroyed: Boolean = false
    @JvmField var impressed: Boolean = false
    /** When the ad became at least half visible, or 0 while it is not. */
    @JvmField var visibleSince: Long = 0L
}

/** Stands in for the check whether an ad may count as visible at all; invoke returns a Boolean. */
fun interface VisibilityCheck {
    operator fun invoke(): Any?
}

/** Stands in for the holder of a GarneNo native ad view: the placement it renders. */
class AdContainer(@JvmField val placement: AdPlacement)

/** The placement an ad is shown in, with its ad unit. */
class AdPlacement(@JvmField val adUnit: AdUnit)

/** An ad unit, known by its id. */
class AdUnit(@JvmField val id: String)

/** Stands in for an obfuscated value of the Google Mobile Ads (next-gen) SDK that AdRequestHandler passes on. */
class mhb

/** Stands in for an obfuscated Yandex SDK callback interface that BundleConverter implements; it declares no member. */
interface tt1

/** Stands in for the app's R8-renamed media3 listener set, with only its iteration-finished callback. */
class wv4 {
    /** Called with each listener and the event flags once an iteration of events is done. */
    fun interface b {
        fun a(listener: Any?, flags: androidx.media3.common.g)
    }
}

/** Stands in for the Kochava SDK's async job starter, which RunningAsyncTask implements. */
fun interface AsyncStarter {
    fun start()
}

/**
 * Stands in for the Kochava SDK's job state channel, with the members RunningAsyncTask calls: while active it takes
 * a result with the job state it goes with, and keeps the last pair sent.
 */
open class StateChannel {
    @Volatile @JvmField var active: Boolean = true
    @JvmField var lastResult: Any? = null
    @JvmField var lastState: ReferrerRunState? = null

    fun isActive(): Boolean = active

    @Synchronized
    fun send(result: Any?, state: ReferrerRunState) {
        lastResult = result
        lastState = state
    }
}

/** Stands in for the Kochava SDK's job result value that RunningAsyncTask sends: a kind, a delay and a payload. */
class AccessControlService<T>(@JvmField val kind: Int, @JvmField val delayMillis: Long, @JvmField val payload: T?)

/**
 * Stands in for the Kochava SDK's group contract that AdGroup implements: the group's id and member ids, its job
 * components (set once), and its completed state.
 */
interface GroupAware<T> {
    fun setGroupInfo(groupInfo: JobComponents<T>)

    fun cancel()

    fun getId(): String

    fun getIds(): List<String>

    fun isComplete(): Boolean

    fun setComplete(complete: Boolean)
}

/** Stands in for the Kochava SDK's task executor: submitted tasks run one at a time on a background daemon thread. */
open class TaskExecutor {
    private val executor = java.util.concurrent.Executors.newSingleThreadExecutor { task ->
        Thread(task, "TaskExecutor").apply { isDaemon = true }
    }

    fun submit(task: Runnable) {
        executor.execute(task)
    }

    /** A task FrameSinkAdapter submits. */
    interface Task : Runnable
}

/**
 * Stands in for the Kochava SDK's task manager, which ServiceLocator builds over a task executor: it holds the
 * executor and the listeners that the tracker controller reads.
 */
class TaskManager(@JvmField val executor: TaskExecutor) {
    @JvmField val listeners: MutableList<Any?> = java.util.Collections.synchronizedList(ArrayList())
}

/** Stands in for an obfuscated Google Mobile Ads (next-gen) runnable that ss5 posts: a kind, the container and its text. */
class cba(@JvmField val kind: Int, @JvmField val container: ads_mobile_sdk.e62, @JvmField val text: String) : Runnable {
    @JvmField var runs = 0

    override fun run() {
        runs++
    }
}

/** Stands in for an R8-renamed holder whose instance ss5 null-checks (`x8a.up`). */
class x8a {
    companion object {
        @JvmField val up = x8a()
    }
}
