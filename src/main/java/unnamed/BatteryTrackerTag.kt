/*
 * Holds the result of jy4.g for "BatteryChrgTracker", computed once when the file class loads.
 */
@file:JvmName("se0")

package unnamed

@JvmField
val a: String = jy4.g("BatteryChrgTracker")
