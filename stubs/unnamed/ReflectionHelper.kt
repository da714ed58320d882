/*
 * Stands in for the stdlib's renamed Reflection holder that PropertyReferenceWrapper calls (only its
 * factory, private in kotlin.jvm.internal.Reflection): the plain ReflectionFactory used without
 * kotlin-reflect.
 */
package unnamed

import kotlin.jvm.internal.ReflectionFactory

object ReflectionHelper {
    @JvmField
    val factory: ReflectionFactory = ReflectionFactory()
}
