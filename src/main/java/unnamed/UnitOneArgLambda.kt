/*
 * Singleton function that only casts its argument to fh6.a and returns Unit; a non-null value of
 * another type throws ClassCastException.
 */
package unnamed

object UnitOneArgLambda : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        value as fh6.a
    }
}
