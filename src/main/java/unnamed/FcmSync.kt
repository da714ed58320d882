package unnamed

/** The FCM token sync the SDK runs at startup. */
fun interface FcmSync {
    suspend fun sync()
}
