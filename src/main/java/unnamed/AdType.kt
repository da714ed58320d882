package unnamed

/**
 * An ad format as the AdMob adapter's load code names it; every AdType is an AdFormat, and its
 * ordinal picks the loader.
 */
interface AdType {
    val ordinal: Int
}
