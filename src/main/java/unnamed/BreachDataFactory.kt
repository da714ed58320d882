/*
 * Singleton function object that builds a new BreachData with default arguments each time it is
 * invoked.
 */
package unnamed

internal object BreachDataFactory : () -> BreachData {
    override fun invoke(): BreachData {
        return BreachData()
    }
}
