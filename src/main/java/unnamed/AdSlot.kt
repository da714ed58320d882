package unnamed

/** The ad an adapter is currently showing, so callbacks of an older ad can be told apart. */
class AdSlot<T : Any> {
    var shownAd: T? = null

    fun isCurrent(ad: T): Boolean = shownAd === ad

    /** Clears the slot if it holds ad; true when it did. */
    fun release(ad: T): Boolean {
        if (shownAd !== ad) return false
        shownAd = null
        return true
    }
}
