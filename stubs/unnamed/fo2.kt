/*
 * Stands in for the R8-renamed source-information record of the UI toolkit's runtime that
 * ComposeStackTraceFrame takes (no member is called).
 */
package unnamed

class fo2
