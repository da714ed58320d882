/*
 * Stands in for the R8-renamed density interface of the UI toolkit that DensityImpl implements
 * (the members it overrides).
 */
package unnamed

interface b92 {
    val density: Float
    val fontScale: Float
}
