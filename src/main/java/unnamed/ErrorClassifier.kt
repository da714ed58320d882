/*
 * Turns an exception into a short category label by looking at the exception and its causes.
 * Message text is checked before exception type. A helper also finds a serial descriptor's class
 * by unwrapping nullable wrappers.
 */
package unnamed

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Nullable descriptors are unwrapped recursively. A contextual descriptor gives its kClass, and
 * every other descriptor gives null.
 */
fun SerialDescriptor.serialClass(): KClass<*>? =
  when (this) {
    is ContextualDescriptor -> kClass
    is NullableDescriptor -> original.serialClass()
    else -> null
  }

fun classifyError(e: Exception): String {
  val FIS_AUTH_ERROR = "AUTHENTICATION_FAILED"
  val SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE"
  val INTERNAL_SERVER_ERROR = "InternalServerError"
  val INTERNAL_SERVER_ERROR_2 = "INTERNAL_SERVER_ERROR"
  val TOO_MANY_REGISTRATIONS = "TOO_MANY_REGISTRATIONS"
  val MISSING_INSTANCEID_SERVICE = "MISSING_INSTANCEID_SERVICE"
  // Checks at most eight throwables, the exception and seven causes, and the first one that
  // matches wins. Message substrings are matched ignoring case, and a null message counts as
  // empty. For example, a RuntimeException wrapping an UnknownHostException gives "dns".
  return generateSequence<Throwable>(e) { it.cause }.take(8).firstNotNullOfOrNull {
    val message = it.message.orEmpty()
    when {
      message.contains(SERVICE_NOT_AVAILABLE, true) -> "service_unavailable"
      message.contains(INTERNAL_SERVER_ERROR_2, true) ||
        message.contains(INTERNAL_SERVER_ERROR, true) -> "internal_server_error"
      message.contains(FIS_AUTH_ERROR, true) ||
        message.contains("FIS_AUTH_ERROR", true) -> "authentication_failed"
      message.contains(TOO_MANY_REGISTRATIONS, true) -> "too_many_registrations"
      message.contains(MISSING_INSTANCEID_SERVICE, true) -> "missing_service"
      it is SocketTimeoutException || it is TimeoutException -> "timeout"
      it is UnknownHostException -> "dns"
      it is ConnectException -> "connection"
      it is SecurityException -> "security"
      else -> null
    }
  }
    ?: generateSequence<Throwable>(e) { it.cause }.take(8).firstNotNullOfOrNull {
      // This fallback runs only when no throwable matched above. Because the type checks run
      // first, a ConnectException, which is an IOException, is labelled "connection", not "io".
      if (it is IOException) {
        "io"
      } else null
    } ?: "unknown"
}
