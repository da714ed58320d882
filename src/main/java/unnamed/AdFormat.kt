package unnamed

/**
 * The four ad formats. key names the format in analytics events ("ad_<key>_shown"). The order is
 * the one AdMob's load continuation branches on (by ordinal).
 */
enum class AdFormat(val key: String, val isFullscreen: Boolean) {
    REWARDED("rewarded", true),
    INTER("inter", true),
    NATIVE("native", false),
    APPOPEN("appopen", true)
}
