/*
 * Forwards each SDK version query to SdkVersionReader.read.
 */
package unnamed

object SdkVersionProvider {
    fun getSdkVersion(): Int {
        return SdkVersionReader.read()
    }
}
