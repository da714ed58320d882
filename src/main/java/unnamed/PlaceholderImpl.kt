/*
 * Declares PlaceholderImpl, an empty implementation of Placeholder.
 */
package unnamed

class PlaceholderImpl : Placeholder
