// Stands in for R8-renamed library internals (kotlinx coroutines' launch, lifecycle's view-model scope store,
// Compose's focus tree and effect scope) and renamed helpers that small classes of the first commit name and
// that no first-commit file or served artifact holds under these names; each has only what its callers use.
package unnamed

import android.view.View
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import java.io.Closeable
import java.time.Duration
import java.util.logging.Logger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** A coroutine scope under its R8 name (ObservableValueFlow). */
interface oi1

/** A state flow under its R8 name (ObservableValueFlow). */
interface yj7<T>

/** The state value LaunchCallbackLambda's mutable state holds. */
class nc3

/** An interaction source under its R8 name (LaunchCallbackLambda). */
class eq5

/** The effect scope LaunchCallbackLambda is called with. */
class jd2

/** The effect result LaunchCallbackLambda returns. */
class rd3

/** The suspend block LaunchCallbackLambda launches, built from its source and state. */
class qd3(@JvmField val continuation: Any?, @JvmField val source: eq5, @JvmField val state: jr5<nc3>)

/** kotlinx-coroutines' launch under its R8 name: f starts block in scope when it is a suspend block. */
object tm0 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun f(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any?, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) {
            (block as? suspend CoroutineScope.() -> Unit)?.invoke(this)
        }
}

/** The view model's closeable store under its R8 name: c reads the closeable under a key, a stores one. */
class p99 {
    private val closeables = HashMap<String, Any?>()

    fun c(key: String): Any? = synchronized(closeables) { closeables[key] }

    fun a(key: String, closeable: Any?) {
        synchronized(closeables) { closeables[key] = closeable }
    }
}

/** lifecycle's closeable coroutine scope under its R8 name: closing it cancels its context. */
class h21(override val coroutineContext: CoroutineContext) : CoroutineScope, Closeable {
    override fun close() {
        coroutineContext.cancel()
    }
}

/** lifecycle's lock object under its R8 name. */
class ip7

/** An element CoroutineUtils.parseJsonStream reads from a JSON array. */
class Asset

/** Builds DefaultTimeouts' duration from hours, minutes and seconds. */
object DurationUtils {
    @JvmStatic
    fun of(hours: Int, minutes: Int, seconds: Int): Duration =
        Duration.ofHours(hours.toLong()).plusMinutes(minutes.toLong()).plusSeconds(seconds.toLong())
}

/** The conversion ElementMapper forwards to; it hands the value back unchanged. */
object ElementConverter {
    @JvmStatic
    fun convert(value: Any): Any? = value
}

/** Makes the logger that Loggers shares. */
class SharedLoggerFactory : () -> Logger {
    override fun invoke(): Logger = Logger.getLogger("unnamed")
}

/** Takes the values Mapper.collectItem maps. */
interface Collector2 {
    fun collect(value: Any?)
}

/** What ViewBinder2 binds a native ad view by. */
class BindingSpec

/** Binds an ad view from its root view (ViewBinder2). */
object ViewBinderHelper {
    @JvmStatic
    fun bind(root: View) {
    }
}

/** The node list FixedStateSource hands out. */
interface ScopeState : Scope

/** Compose's focus states under renamed names, in their ordinal order (TaskTreeUtils). */
enum class TreeNodeState { Active, ActiveParent, Captured, Deactivated, DeactivatedParent, Inactive }

/** Compose's focus node under a renamed name: its state, its focused child and its children. */
class TreeNode {
    @JvmField
    var state: TreeNodeState = TreeNodeState.Inactive

    @JvmField
    var child: TreeNode? = null

    @JvmField
    val children: MutableVector<TreeNode> = mutableVectorOf()
}

/** Cancels one focus node (TaskTreeUtils.cancelTree): it becomes inactive and drops its focused child. */
object NodeCancellation {
    @JvmStatic
    fun cancel(node: TreeNode) {
        node.state = TreeNodeState.Inactive
        node.child = null
    }
}

/** Player events PlayerListener handles. */
class ErrorEvent

class ChunkEvent

class EndEvent

/** The Vungle mediation adapter's settings under a renamed name (VungleBannerRenderer). */
class VungleAdapterConfig

/** The Vungle mediation adapter's banner base under a renamed name: renderAd loads the banner view. */
abstract class VungleAdapterBase(
    @JvmField val callback: com.google.android.gms.ads.mediation.MediationAdLoadCallback<*, *>,
    @JvmField val config: VungleAdapterConfig
) {
    abstract fun renderAd(
        view: com.vungle.ads.VungleBannerView,
        configuration: com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
    )
}
