/*
 * A stateless function object that forwards any value to ElementConverter.convert and returns
 * whatever that gives back.
 */
package unnamed

object ElementMapper : (Any) -> Any? {
    override fun invoke(p1: Any): Any? = ElementConverter.convert(p1)
}
