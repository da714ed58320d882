package unnamed

import java.io.InputStream
import kotlinx.coroutines.Job

// Replaces a channel body with an InputStream when an InputStream was requested.
suspend fun ResponsePipelineContext.transformInputStreamResponse(container: ResponseContainer) {
	val info = container.expectedType
	val body = container.response
	// Bodies that are not a ByteChannel pass through untouched, with no proceedWith.
	if (body !is ByteChannel) {
		return
	}
	if (info.type == InputStream::class) {
		val parent = (context as ClientCall).coroutineContext[Job]
		val stream = ChannelInputStream(body)
		// Every read is delegated to the ChannelInputStream over the body.
		val response = object : InputStream() {
			override fun available(): Int = stream.available()

			// Closing the wrapper also closes the underlying channel stream.
			override fun close() {
				super.close()
				stream.close()
			}

			override fun read(b: ByteArray, off: Int, len: Int): Int = stream.read(b, off, len)

			override fun read(): Int = stream.read()
		}
		proceedWith(ResponseContainer(info, response))
	}
}
