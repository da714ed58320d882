package unnamed

/**
 * Declares no members of its own; subclasses implement oi1.
 */
abstract class ScopeBase : oi1
