package unnamed

import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.util.pipeline.PipelineContext
import io.ktor.utils.io.ByteReadChannel
import java.io.InputStream
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

// Replaces a channel body with an InputStream when an InputStream was requested.
suspend fun PipelineContext<HttpResponseContainer, HttpClientCall>.transformInputStreamResponse(container: HttpResponseContainer) {
	val info = container.expectedType
	val body = container.response
	// Bodies that are not a ByteReadChannel pass through untouched, with no proceedWith.
	if (body !is ByteReadChannel) {
		return
	}
	if (info.type == InputStream::class) {
		val parent = (context as HttpClientCall).coroutineContext[Job]
		val stream = ChannelInputStream(body)
		// Every read is delegated to the ChannelInputStream over the body.
		val response = object : InputStream() {
			override fun available(): Int = stream.available()

			// Closing the wrapper also closes the underlying channel stream and completes the call's job.
			override fun close() {
				super.close()
				stream.close()
				(parent as? CompletableJob)?.complete()
			}

			override fun read(b: ByteArray, off: Int, len: Int): Int = stream.read(b, off, len)

			override fun read(): Int = stream.read()
		}
		proceedWith(HttpResponseContainer(info, response))
	}
}
