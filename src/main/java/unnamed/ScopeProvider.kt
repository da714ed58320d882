package unnamed

/**
 * Pairs a scope with a flag telling whether it is active.
 */
interface ScopeProvider {
    fun getScope(): Scope
    fun isActive(): Boolean
}
