// Stands in for obfuscated library internals that the duplicate-videos files (DeleteClickHandler) call.
package unnamed

/** An R8-renamed set class of a library: a plain linked set. */
class uo7 : LinkedHashSet<Any?>()
