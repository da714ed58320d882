// Stands in for renamed internals of Play Services' Cronet copy and of the protobuf runtime shaded
// into it (not served), as SucceededCallbackTask, UploadDataProviderTask, CommandLine,
// MessageParser and ProtoInputBuffer call them: members called only.
package unnamed

import org.chromium.net.UrlRequest
import org.chromium.net.internal.com.google.protobuf.zzbe

/** Cronet's report of an exception thrown by an app callback: logged under the method's name. */
object CallbackErrors {
    @JvmStatic
    fun report(request: UrlRequest, method: String, error: Exception) {
        android.util.Log.e("ChromiumNetwork", "Exception in $method method of $request", error)
    }
}

/** Cronet's task that reports a finished request's metrics; no metrics listener is kept here. */
class ReportMetricsTask(@JvmField val request: org.chromium.net.impl.p) : Runnable {
    override fun run() {}
}

/** Chromium's log helper, to logcat. */
object ChromiumLog {
    @JvmStatic
    fun log(tag: String, message: String) {
        android.util.Log.i(tag, message)
    }
}

/** Cronet's upload data stream: [b] takes the failure of its provider. */
open class y9c {
    @JvmField
    var failure: Throwable? = null

    open fun b(error: Throwable) {
        failure = error
    }
}

/** Cronet's upload provider call. */
fun interface z9c {
    @Throws(Exception::class)
    fun zza()
}

/** The shaded protobuf's coded input, extension registry, message and byte string (no members called). */
interface CodedInput

interface ExtensionLookup

interface ParsedMessage

abstract class ProtoBytes

/** The shaded protobuf's outlined failure: it throws InvalidProtocolBufferException (`zzbe`). */
object ProtocolErrors {
    @JvmStatic
    fun fail(message: String): Nothing = throw zzbe(message)
}

/** WorkManager's NetworkRequestCompat (newer than the pinned 2.7.1): the request it wraps, its log tag `b`. */
class su5(@JvmField val a: android.net.NetworkRequest?) {
    companion object {
        @JvmField
        val b: String = jy4.g("NetworkRequestCompat")
    }
}

/** The capabilities a new NetworkRequest.Builder holds by default (`a`), for NetworkRequestFactory. */
object tu5 {
    @JvmField
    val a: IntArray = intArrayOf(
        android.net.NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
        android.net.NetworkCapabilities.NET_CAPABILITY_NOT_VPN,
        android.net.NetworkCapabilities.NET_CAPABILITY_TRUSTED,
    )
}

/** kotlinx.coroutines' flow collector and its abstract flow base under their R8 names, for BlockFlow. */
typealias ValueCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>

abstract class BaseFlow<T>

/**
 * Tink's XChaCha20-Poly1305 key-manager pieces under their R8 names, for CryptoKeyManagers (members
 * called only): the primitive constructor `vm6` with its creator `gw1`, the key `op9`, the AEAD `f8`,
 * the legacy key manager `ns4` with the key material type `wn4.b` and the proto parser `f86` that
 * `np9.F` gives, the key creator `f9` and the parameters-to-template factory `qp9`.
 */
class vm6(@JvmField val keyClass: Class<*>, @JvmField val primitiveClass: Class<*>, @JvmField val creator: gw1)

class gw1

class op9

interface f8

class ns4<P>(@JvmField val typeUrl: String, @JvmField val primitiveClass: Class<P>, @JvmField val materialType: wn4.b, @JvmField val parser: f86)

class wn4 {
    enum class b { UNKNOWN_KEYMATERIAL, SYMMETRIC, ASYMMETRIC_PRIVATE, ASYMMETRIC_PUBLIC, REMOTE }
}

interface f86

class np9 {
    companion object {
        private val parser = object : f86 {}

        @JvmStatic
        fun F(): f86 = parser
    }
}

class f9

class qp9
