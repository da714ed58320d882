package unnamed

import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** One backend response: HTTP status and the body text. */
class ApiResponse(val statusCode: Int, val body: String)

/**
 * Posts JSON to the GarneNo backend at [baseUrl], sending the init token as a bearer token.
 * Blocking; callers run it off the main thread.
 */
class ApiClient(private val baseUrl: String, private val initToken: String) {

    @Throws(IOException::class)
    fun post(path: String, body: Map<String, Any?>): ApiResponse = post(path, JSONObject(body).toString())

    /** POST of a JSON text body. */
    @Throws(IOException::class)
    fun post(path: String, json: String): ApiResponse {
        val connection = URL(baseUrl.trimEnd('/') + "/v1/" + path).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.setRequestProperty("Authorization", "Bearer $initToken")
            connection.outputStream.use { it.write(json.toByteArray()) }
            val code = connection.responseCode
            val stream = if (code in 200..299) connection.inputStream else connection.errorStream
            val text = stream?.bufferedReader()?.use { it.readText() }.orEmpty()
            return ApiResponse(code, text)
        } finally {
            connection.disconnect()
        }
    }

    /** GET of [path] with [query] URL-encoded, the init token as a bearer token. */
    @Throws(IOException::class)
    fun get(path: String, query: Map<String, String>): ApiResponse {
        val queryText = query.entries.joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }
        val connection = URL(baseUrl.trimEnd('/') + "/v1/" + path + "?" + queryText).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            connection.setRequestProperty("Authorization", "Bearer $initToken")
            val code = connection.responseCode
            val stream = if (code in 200..299) connection.inputStream else connection.errorStream
            return ApiResponse(code, stream?.bufferedReader()?.use { it.readText() }.orEmpty())
        } finally {
            connection.disconnect()
        }
    }
}
