/*
 * Holds one optional callback that takes an ActionListener.
 */
package unnamed

class CallbackHolder {
    var callback: ((ActionListener) -> Unit)? = null
}
