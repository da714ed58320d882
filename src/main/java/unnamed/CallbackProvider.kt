/*
 * Contract for handing out a Callback with one no-argument notification method.
 */
package unnamed

interface CallbackProvider {

    fun callback(): Callback

    interface Callback {
        fun onCallback()
    }
}
