/*
 * Declares receiving values, awaiting a flush, reading an error and failing with a cause.
 */
package unnamed

interface ChannelReader {

    public fun getError(): Throwable?

    public val scope: xl0

    public suspend fun awaitFlush()

    public suspend fun receive(): Any?

    public fun fail(cause: Throwable)
}
