/*
 * Queues batches of pending calls until a target attaches, then dispatches each queued batch to it
 * in order and empties the queue; detach drops the target.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.zenbevex.superapp.pro.presentation.activity.MainActivity

class PendingCallDispatcher : ActivityAttachListener {

    val pending = mutableListOf<Array<PendingCall>>()
    val mainHandler = Handler(Looper.getMainLooper())
    var host: PendingCallTarget? = null

    override fun attach(target: MainActivity.PendingCallReceiver) {
        host = target
        pending.toList().forEach { target.dispatch(it) }
        pending.clear()
    }

    override fun detach() {
        host = null
    }
}
