package unnamed

/** One adapter load within the AdLoader run loadId; results are dropped once it is inactive. */
class LoadToken(val loadId: Long) {
    @JvmField
    var active: Boolean = true

    val isActive: Boolean
        get() = active

    /** The name the AdMob load continuation reads: the load may still report. */
    val isValid: Boolean
        get() = active
}
