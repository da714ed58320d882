package unnamed

import androidx.fragment.app.FragmentFactory
import kotlinx.coroutines.flow.MutableSharedFlow

/** A screen that the navigator can open: it builds the screen's fragment. */
fun interface ScreenFactory {
    fun create(factory: FragmentFactory): Any
}

/** One navigation request: the screen to open, or none for a step back. */
open class NavigationCommand(val screen: ScreenFactory?, val animated: Boolean) {
    /** A screen built by a [ResultMapper3] (its fragment host is handed, none of whose members it calls). */
    constructor(screen: ResultMapper3, animated: Boolean) :
        this(ScreenFactory { screen.createFragment(androidx.fragment.app.f()) ?: error("no screen") }, animated)
}

/** Goes back one screen, or closes the app from the first one. */
class NavigateBack : NavigationCommand(null, true)

/**
 * The app-wide router. View models and screens send commands here; the activity that hosts the
 * screens applies them while it is attached, and commands sent meanwhile wait for it in order.
 */
class AppNavigator {

    enum class Mode {
        /** The screen becomes the only one: the back stack is cleared. */
        ROOT,

        /** The screen opens on top; back returns to the current one. */
        FORWARD,

        /** The screen takes the current one's place. */
        REPLACE,

        BACK,
    }

    fun interface Host {
        fun apply(command: NavigationCommand, mode: Mode)
    }

    private var host: Host? = null

    /** A dialog's answer (such as the stop-scan dialog's) for the screen that asked. */
    val dialogAnswers = MutableSharedFlow<NavigationViewModel.NavigationEvent>(extraBufferCapacity = 8)
    private val pending = ArrayDeque<Pair<NavigationCommand, Mode>>()

    /** The screens sent so far, as they stack up; the last is the one shown. */
    private val screens = ArrayDeque<NavigationCommand>()

    fun attach(host: Host) {
        this.host = host
        while (pending.isNotEmpty() && this.host === host) {
            val (command, mode) = pending.removeFirst()
            host.apply(command, mode)
        }
    }

    fun detach(host: Host) {
        if (this.host === host) this.host = null
    }

    /** Opens the screen as the new root; NavigateBack steps back instead. */
    fun navigate(command: NavigationCommand) =
        send(command, if (command is NavigateBack) Mode.BACK else Mode.ROOT)

    fun push(command: NavigationCommand) = send(command, Mode.FORWARD)

    fun replace(command: NavigationCommand) = send(command, Mode.REPLACE)

    /** The screen shown now, to come back to after a flow that opens on top of it. */
    fun markPending(): NavigationCommand? = screens.lastOrNull()

    private fun send(command: NavigationCommand, mode: Mode) {
        when (mode) {
            Mode.ROOT -> screens.clear()
            Mode.REPLACE, Mode.BACK -> screens.removeLastOrNull()
            Mode.FORWARD -> {}
        }
        if (mode != Mode.BACK) screens.addLast(command)
        host?.apply(command, mode) ?: pending.addLast(command to mode)
    }
}
