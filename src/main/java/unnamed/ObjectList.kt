/*
 * A me3 that is also a read-only List and forwards every List call to items.
 */
package unnamed

class se3(private val items: List<Any>) : me3(), List<Any> by items {
}
