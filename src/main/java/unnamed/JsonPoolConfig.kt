package unnamed

object JsonPoolConfig {
    @JvmField
    val poolSize: Int

    init {
        var tmp: Int
        var sr: Int?
        try {
            // Read once when the object is initialized; later changes to the property are not
            // seen.
            val parsed: Int? = System.getProperty("kotlinx.serialization.json.pool.size")?.toIntOrNull()
            sr = parsed
        } catch (ex: Throwable) {
            sr = null
        }
        // Falls back to 1024 * 2048 when the property is unset, not a number or unreadable.
        tmp = sr ?: 1024 * 2048
        this.poolSize = tmp
    }

}
