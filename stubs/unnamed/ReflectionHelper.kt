/*
 * Stands in for the stdlib's renamed Reflection holder that PropertyReferenceWrapper calls (only its
 * factory, private in kotlin.jvm.internal.Reflection, and its getOrCreateKotlinClass): the plain ReflectionFactory used without
 * kotlin-reflect.
 */
package unnamed

import kotlin.jvm.internal.ReflectionFactory

object ReflectionHelper {
    @JvmField
    val factory: ReflectionFactory = ReflectionFactory()

    /** Reflection.getOrCreateKotlinClass, for BaseDecoder's error message. */
    @JvmStatic
    fun getKotlinClass(javaClass: Class<*>): kotlin.reflect.KClass<*> = factory.getOrCreateKotlinClass(javaClass)
}
