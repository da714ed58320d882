/*
 * Interface with no members, used only as an annotated marker type.
 */
package unnamed

@ba2
interface Placeholder
