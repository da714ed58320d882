package unnamed

/** The SDK's FCM token side: fetch (and report) the token, or queue a forced re-sync. */
interface FcmTokenService {
    suspend fun forceTokenSync()

    suspend fun fetchToken(): FcmTokenSnapshot?
}
