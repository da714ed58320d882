/*
 * Broadcast receiver that passes each received intent to its callback, without the context.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ForwardingReceiver(val callback: IntentCallback<Any?>) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        callback.accept(intent)
    }
}
