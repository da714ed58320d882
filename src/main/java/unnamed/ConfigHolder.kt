/*
 * Exposes the version code that BuildInfo reports through one shared accessor object.
 */
package unnamed

object ConfigHolder {
    fun versionCode(): Int {
        return BuildInfo.versionCode()
    }
}
