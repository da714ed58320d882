/*
 * Exposes an optional Scope together with an active flag.
 */
package unnamed

interface ScopeProvider {
    val scope: Scope?
    val isActive: Boolean
}
