/*
 * Stands in for the R8-renamed density interface of the UI toolkit that DensityImpl implements
 * (the members it overrides): the served ui-unit's Density, whose other members have defaults.
 */
package unnamed

typealias b92 = androidx.compose.ui.unit.Density
