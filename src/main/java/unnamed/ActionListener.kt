/*
 * Contract for a BaseCallback that is notified when an action fires.
 */
package unnamed

interface ActionListener : BaseCallback {
    fun onActionTriggered()
}
