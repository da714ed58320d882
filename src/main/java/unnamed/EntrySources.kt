package unnamed

/**
 * The "entry_source" values that BaseFragment2.trackActionStarted forwards to analytics. No
 * caller in the app sets one yet (they only pass the value on), so the set is empty.
 */
object EntrySources {
    val allowed: Set<String> = emptySet()
}
