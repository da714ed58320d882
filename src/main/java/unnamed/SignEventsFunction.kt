/*
 * Callable reference that forwards appId, timestamp and nonce to signEventsRequest on its
 * receiver, which must be a native bridge or the cast throws.
 */
package unnamed

import com.garneno.sdk.internal.nativebridge.GarneNoNativeBridge
import kotlin.jvm.internal.FunctionReferenceImpl

class SignEventsFunction(arity: Int, owner: Any?, clazz: Class<*>?, name: String?, signature: String?, flags: Int) : FunctionReferenceImpl(arity, owner, clazz, name, signature, flags), (String, Long, String) -> Any? {
    override fun invoke(appId: String, timestamp: Long, nonce: String): Any? =
        (receiver as GarneNoNativeBridge).signEventsRequest(appId, timestamp, nonce)
}
