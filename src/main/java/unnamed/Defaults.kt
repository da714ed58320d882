package unnamed

object Defaults {
    /**
     * One shared AdHelper, created when Defaults is first accessed.
     */
    val DEFAULT = AdHelper()

    /** The charset an HTTP client's charset header falls back to when none is configured. */
    @JvmField
    val fallbackCharset: java.nio.charset.Charset = Charsets.UTF_8
}
