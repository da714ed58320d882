/*
 * Exposes request data whose call, attributes, coroutine context, method and URL are each read
 * from the wrapped delegate on every access, so later changes in the delegate show through.
 */
package unnamed

import io.ktor.client.call.HttpClientCall as Call
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.util.Attributes
import kotlin.coroutines.CoroutineContext

class DelegatingRequestData(
    call: ForwardingWrapper,
    val delegate: RequestData
) : RequestData {
    override val call: Call
        get() = delegate.call

    override val attributes: Attributes
        get() = delegate.attributes

    override val coroutineContext: CoroutineContext
        get() = delegate.coroutineContext

    override val method: HttpMethod
        get() = delegate.method

    override val url: Url
        get() = delegate.url
}
