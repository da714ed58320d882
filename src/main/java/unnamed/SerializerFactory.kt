/*
 * Resolves a serializer for a reflected type. It collects the type arguments, then tries the
 * caches. On a cache miss it takes a built-in serializer, the module's contextual entry or an
 * interface fallback, and applies nullability last.
 */
package unnamed

import kotlin.reflect.KType

import kotlinx.serialization.KSerializer

object SerializerFactory {

    @JvmStatic
    fun serializerFor(
        module: SerializerLookup,
        type: KType,
        failOnMissing: Boolean,
    ): KSerializer<Any?>? {
        val kClass = classOf(type)
        val isNullable = type.isMarkedNullable

        val typeArgs = buildList<KType> {
            for (argument in type.arguments) {
                val argumentType = argument.type
                if (argumentType != null) {
                    add(argumentType)
                    continue
                }
                // A star projection has no type, so it is reported and the whole lookup returns
                // null, not only this list.
                invalidValue(argument.type, "Star projections in type arguments are not allowed, but had ")
                return null
            }
        }

        // Cached serializers are tried before one is looked up or built
        val cachedSerializer = if (typeArgs.isEmpty()) {
            // Plain classes always use the cache, but an interface uses it only when the module
            // has no contextual entry for it.
            if (!kClass.java.isInterface || module.findContextual(kClass, emptyList()) == null) {
                if (isNullable) nullableSerializersCache.get(kClass) else serializersCache.get(kClass)
            } else {
                null
            }
        } else if (!module.hasContextualInterfaces()) {
            // Generic types use the parametrized caches only when the module reports no contextual
            // interfaces; a failed cached result unwraps to null.
            val result = if (!isNullable) {
                parametrizedSerializersCache.get(kClass, typeArgs)
            } else {
                nullableParametrizedSerializersCache.get(kClass, typeArgs)
            }
            result.getOrNull()
        } else {
            null
        }
        if (cachedSerializer != null) {
            return cachedSerializer
        }

        // Order without arguments is built-in, then contextual, then InterfaceSerializer for
        // interfaces; a plain class matching none of these yields null.
        val serializer = if (typeArgs.isEmpty()) {
            builtinSerializerOrNull(kClass)
                ?: module.findContextual(kClass, emptyList())
                ?: if (kClass.java.isInterface) InterfaceSerializer(kClass) else null
        } else {
            // Argument serializers are resolved first, and if any is missing the whole result is
            // null.
            val argumentSerializers = serializersForArguments(module, typeArgs, failOnMissing) ?: return null
            findParametrizedSerializerOrNull(kClass, argumentSerializers, ElementClassifierProvider(typeArgs, 0))
                ?: module.findContextual(kClass, argumentSerializers)
                ?: if (kClass.java.isInterface) InterfaceSerializer(kClass) else null
        }
        // Nullability is applied after lookup, so a nullable type wraps whichever non-null
        // serializer was found.
        return serializer?.let { if (isNullable) it.nullable else it }
    }
}
