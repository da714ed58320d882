/*
 * Wraps one insertion-ordered set, exposed as a public Java field.
 */
package unnamed

public class LinkedSetHolder<T> {
    @JvmField
    public val items: LinkedHashSet<T> = LinkedHashSet<T>()
}
