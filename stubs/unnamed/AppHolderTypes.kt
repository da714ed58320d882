// Stand-ins for classes of the `unnamed` package that no file of the first commit
// defines: the app's own small holders and interfaces, with only the members their callers use.
package unnamed

import com.zenbevex.superapp.pro.presentation.activity.MainActivity

/** Stands in for PlaybackTracker's run stats: shown flag, item count, current label and index. */
class SingleLiveEvent {
    var pointer: Boolean = false
    var holes: Int = 0
    var uri: String? = null
    var currentIndex: Int = 0

    /** The last run's outcome as WorkOperation reports it: its failure's class name (null when it succeeded) and whether the tracker was released. */
    var lastError: String? = null
    var lastReleased: Boolean = false

    fun reportResult(errorName: String?, released: Boolean) {
        lastError = errorName
        lastReleased = released
    }

    /** A search's state as the dangerous-apps screen shows it (CallbackDispatcher): running, its message, time and count. */
    class State(
        @JvmField val running: Boolean,
        @JvmField val message: String,
        @JvmField val elapsedMs: Long,
        @JvmField val current: Int,
        @JvmField val total: Int
    )

    /** A run's progress as the trash screen shows it (ProgressUiUpdater). */
    class Progress(
        @JvmField val label: String,
        @JvmField val indeterminate: Boolean,
        @JvmField val elapsedMillis: Long,
        @JvmField val current: Int,
        @JvmField val total: Int
    )
}

/** Stands in for a call queued until an activity attaches (PendingCallDispatcher). */
class PendingCall

/** Stands in for what PendingCallDispatcher holds as its host. */
interface PendingCallTarget

/** Stands in for a listener the activity attaches and detaches (PendingCallDispatcher). */
interface ActivityAttachListener {
    fun attach(target: MainActivity.PendingCallReceiver)
    fun detach()
}

/** Stands in for the base of the selection controllers (SelectionController). */
interface BaseController

/** Stands in for the item details a selection controller shows. */
class ItemDetails

/**
 * Stands in for the filter a selection controller applies; as a kinded predicate, kind 0 (the
 * big-files list's trust path, DispatchTask) matches the picked files.
 */
class SelectionFilter(private val kind: Int) : (Any?) -> Boolean {
    constructor() : this(-1)

    override fun invoke(item: Any?): Boolean = kind == 0 && (item as FileItem).selected == true
}

/** Stands in for the sort order a selection controller applies. */
class SortOrder

/** Stands in for the base of the product factories (PaywallScreenFactory). */
interface ProductFactoryBase<in R, out S>

/** Stands in for a paywall request. */
class PaywallRequest

/** Stands in for a screen flow a product factory yields. */
class ScreenFlow<T>

/** Stands in for the paywall's navigation. */
interface PaywallNavigation

/** Stands in for a paywall screen and its builder. */
class Paywall {
    class Builder
}

/** Stands in for the renamed provider interface the view-model factories implement (`get`). */
interface i33 {
    fun get(): Any?
}

/** Stands in for the app's factory of a screen from the fragment host it is handed. */
interface ResultMapper3 {
    fun createFragment(host: androidx.fragment.app.f): Any?
}

/** Stands in for the overlay type whose store StateHolder2 shares (no members used). */
class CreateCrossCreatePasswordOverlay
