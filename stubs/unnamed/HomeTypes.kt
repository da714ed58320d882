// Stands in for renamed internals of the ad SDK whose lambdas ContextFunction.java merges: the debug
// panel's config registry and the native ad result it builds, with only the members called.
package unnamed

object ConfigRegistry {
    class Entry

    @JvmField
    val ENTRIES: List<Entry> = emptyList()
}

enum class ResultMode { DEFAULT }

class ResultConfig(val mode: ResultMode)

class NativeAdResultBinding(val config: ResultConfig, val enabled: Boolean)
