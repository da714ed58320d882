package unnamed

import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.InternalAPI
import kotlin.coroutines.CoroutineContext

/**
 * A [HttpResponse] that takes its call, content and headers from the given values
 * and everything else from [scope].
 */
class DelegatingCoroutineScope(
    val job: HttpClientCall,
    val scope: HttpResponse,
    val data: Lazy<*>,
    val responseHeaders: Headers,
) : HttpResponse() {

    /**
     * Read once at construction; later reads do not go back to scope.
     */
    override val coroutineContext: CoroutineContext = scope.coroutineContext

    override val headers: Headers get() = responseHeaders

    override val call: HttpClientCall get() = job

    /**
     * Casts on every call; a value that is not a ByteReadChannel throws ClassCastException.
     */
    @InternalAPI
    override val rawContent: ByteReadChannel get() = data.value as ByteReadChannel

    override val requestTime: GMTDate get() = scope.requestTime

    override val responseTime: GMTDate get() = scope.responseTime

    override val status: HttpStatusCode get() = scope.status

    override val version: HttpProtocolVersion get() = scope.version
}
