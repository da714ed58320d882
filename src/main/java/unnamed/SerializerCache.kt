/*
 * Concurrent map from KType lists to serializer Results, which can hold failures as well as
 * serializers.
 */
package unnamed

import kotlin.Result
import kotlin.reflect.KType as TypeInfo
import kotlinx.serialization.KSerializer
import java.util.concurrent.ConcurrentHashMap

internal class SerializerCache<T> {

    val cache: ConcurrentHashMap<List<TypeInfo>, Result<KSerializer<T>>> =
        ConcurrentHashMap()
}
