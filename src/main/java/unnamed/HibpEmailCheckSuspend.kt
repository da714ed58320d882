/*
 * Queries the "hibp" endpoint in email mode with the trimmed address and turns the JSON payload
 * into a list of breaches. After the status check, the data is accepted either as a bare array or
 * as an object holding an "items" array. Each element must be an object that parseBreach accepts.
 * Any shape problem logs a message and returns null for the whole result rather than a partial
 * list.
 */
package unnamed

import java.io.IOException

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject

suspend fun HibpEmailCheckSuspend(
    impl: HibpClient,
    email: String,
): List<HibpBreach>? {
    val response: ApiResponse =
        impl.httpClient.request("hibp",
            mapOf(
                "mode" to "email",
                "email" to email.trim(),
            ))
    impl.checkHttpStatus(response.statusCode)

    var data: JsonElement = impl.parseResponseData(response.body)
        ?: run {
            ErrorLogger.log("HIBP email response is missing data")
            return null
        }

    // The items may come as a bare array or wrapped in an object under "items".
    if (data !is JsonArray) {
        if (data !is JsonObject) {
            ErrorLogger.log("HIBP email response has an invalid shape")
            return null
        }
        // A missing "items" key and an explicit JSON null both fail here; any other non-array
        // value is rejected by the check below.
        data = data["items"]
            ?: run {
                ErrorLogger.log("HIBP email response is missing items")
                return null
            }
        if (data is JsonNull) {
            ErrorLogger.log("HIBP email response items are null")
            return null
        }
    }

    if (data !is JsonArray) {
        ErrorLogger.log("HIBP email response items are not an array")
        return null
    }
    // The returns inside map are non-local and end the whole function, so one bad item gives null,
    // e.g. three items whose second is a string give null, not two breaches.
    return data.map { element ->
        val item = element as? JsonObject
            ?: run {
                ErrorLogger.log("HIBP email response item is not an object")
                return null
            }

        // IOException from parsing reaches the caller, while other runtime exceptions are logged
        // and turned into null.
        try {
            impl.parseBreach(item) ?: return null
        } catch (e: IOException) {
            throw e
        } catch (e: RuntimeException) {
            ErrorLogger.log("HIBP email response item is malformed", e)
            return null
        }
    }
}
