package unnamed

/**
 * Stands in for the R8-renamed stability marker of the UI toolkit that ContactModel carries (an
 * annotation with no members; it changes nothing at run time).
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class cl7
