/*
 * Adds two extension properties that cast a KClass to KClassImpl and read its jClass. The second
 * one also swaps primitive classes for their boxed wrappers.
 */
package unnamed

import kotlin.jvm.javaObjectType as boxedJavaType
import kotlin.reflect.KClass

val <T : Any> KClass<T>.java: Class<T>
    get() = (this as KClassImpl<T>).jClass

val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() = (this as KClassImpl<T>).jClass.let {
        // Matches primitives by name, so int maps to Int's boxed class and void maps to Void; any
        // unlisted name is returned as it is.
        if (it.isPrimitive) {
            when (it.name) {
                "boolean" -> kotlin.Boolean::class.boxedJavaType
                "char" -> kotlin.Char::class.boxedJavaType
                "byte" -> kotlin.Byte::class.boxedJavaType
                "short" -> kotlin.Short::class.boxedJavaType
                "int" -> kotlin.Int::class.boxedJavaType
                "float" -> kotlin.Float::class.boxedJavaType
                "long" -> kotlin.Long::class.boxedJavaType
                "double" -> kotlin.Double::class.boxedJavaType
                "void" -> Void::class.boxedJavaType
                else -> it
            }
        } else {
            it
        }
    } as Class<T>
