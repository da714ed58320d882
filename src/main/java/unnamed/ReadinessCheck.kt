/*
 * Lets implementers report, with one call, whether they are ready.
 */
package unnamed

interface ReadinessCheck {
    fun isReady(): Boolean
}
