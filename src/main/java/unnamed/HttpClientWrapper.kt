package unnamed

/**
 * Calls a GarneNo backend service by name with query parameters (GET /v1/<service>), through the
 * SDK's [ApiClient]. Blocking; callers run it off the main thread.
 */
class HttpClientWrapper(private val api: ApiClient) {

    fun get(serviceName: String, queryParams: Map<String, String>): ApiResponse = api.get(serviceName, queryParams)

    fun request(service: String, params: Map<String, String>): ApiResponse = get(service, params)

    fun requestEmailBreaches(email: String): String =
        get("hibp", mapOf("mode" to "email", "email" to email.trim())).body

    fun requestHashRange(hashChars: CharArray): String =
        get("hibp", mapOf("mode" to "password", "passwordSha1Prefix" to String(hashChars))).body
}
