package unnamed

/**
 * Casts content to p36.e; any other subtype throws ClassCastException when run.
 */
internal fun ChannelWriteCoroutine(content: p36): suspend vo9.() -> Unit = {
    val body = content as p36.e
    val channel = c
    body.d(channel)
}
