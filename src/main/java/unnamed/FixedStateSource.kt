/*
 * Exposes a fixed ScopeState as a ScopeProvider that always reports inactive.
 */
package unnamed

class FixedStateSource(val state: ScopeState) : ScopeProvider {
    override val scope: ScopeState
        get() = state

    override val isActive: Boolean
        get() = false
}
