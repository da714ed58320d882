package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * A [CallResponse] that takes its call, content and headers from the given values
 * and everything else from [scope].
 */
class DelegatingCoroutineScope(
    val job: DelegatedCall,
    val scope: CallResponse,
    val data: ContentSource,
    val responseHeaders: ResponseHeaders,
) : CallResponse() {

    /**
     * Read once at construction; later reads do not go back to scope.
     */
    override val coroutineContext: CoroutineContext = scope.coroutineContext

    override fun headers(): ResponseHeaders = responseHeaders

    override fun call(): RemoteCall = job

    /**
     * Casts on every call; a value that is not a ContentChannel throws ClassCastException.
     */
    override fun content(): ContentChannel = data.value as ContentChannel

    override fun requestTime(): TimePoint = scope.requestTime()

    override fun responseTime(): TimePoint = scope.responseTime()

    override fun status(): StatusCode = scope.status()

    override fun version(): ProtocolVersion = scope.version()
}
