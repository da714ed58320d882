/*
 * Forwards dispose unchanged to delegate; it keeps no state of its own.
 */
package unnamed

/**
 * A [Callback3] that delegates to another [DisposableResource].
 */
class DelegatingCallback2(val delegate: DisposableResource) : Callback3 {
    override fun dispose() {
        delegate.dispose()
    }
}
