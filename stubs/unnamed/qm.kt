/*
 * Stands in for the R8-renamed animation vector base class that TwoWayConverter is bounded by (no
 * member is called).
 */
package unnamed

abstract class qm
