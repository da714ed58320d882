/*
 * Fetches breach data from a backend through HttpClientWrapper and turns the JSON text into
 * elements or HibpBreach records. Both suspend lookups move to Dispatchers.IO, get the raw
 * response text, and pass it through parseResponseData, which unwraps an envelope object with
 * optional status and data fields. checkEmail then maps each array item through parseBreach,
 * dropping any item without a usable Name. Most problems are logged through ErrorLogger and turn
 * into null or an empty list; a root that is valid JSON but not an object instead throws
 * IOException.
 */
package unnamed

import kotlin.text.Regex
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

class HibpClient(
    internal val httpClient: HttpClientWrapper
) : HibpBackend {
    private val json = Json { ignoreUnknownKeys = true }

    override suspend fun fetchHashRange(hashChars: CharArray): JsonElement? =
        withContext(Dispatchers.IO) {
            // Returns the envelope's data element as is, or null when parsing or status checks
            // fail.
            parseResponseData(httpClient.requestHashRange(hashChars))
        }

    override suspend fun checkEmail(email: String): List<HibpBreach> =
        withContext(Dispatchers.IO) {
            // Any data that is not an array, null included, yields an empty list instead of an
            // error.
            val data = parseResponseData(httpClient.requestEmailBreaches(email))
                as? JsonArray
                ?: return@withContext emptyList()

            // Non-object items and items that parseBreach rejects are skipped, so the list may be
            // shorter than the array.
            data.mapNotNull { item ->
                (item as? JsonObject)?.let(::parseBreach)
            }
        }

    internal fun parseResponseData(text: String): JsonElement? {
        // The non-object IOException escapes to the caller, while malformed JSON raises a
        // RuntimeException and is only logged, returning null.
        val payload = try {
            json.parseToJsonElement(text) as? JsonObject
                ?: throw IOException("HIBP backend response root is not an object")
        } catch (error: IOException) {
            throw error
        } catch (error: RuntimeException) {
            ErrorLogger.log("HIBP backend response cannot be parsed", error)
            return null
        }
        // A missing status is treated as success; only a present status can reject the payload.
        val status = (payload["status"] as? JsonPrimitive)
        if (status != null) {
            when {
                // A status of false, whether a JSON boolean or strict string content, lands here
                // and gets null.
                status.booleanOrNull == false ->
                    ErrorLogger.log("HIBP backend returned unsuccessful status")
                // This catches case variants such as "FALSE" that the strict boolean read leaves
                // null.
                status.contentOrNull?.equals("false", ignoreCase = true) == true ->
                    ErrorLogger.log("HIBP backend returned unsuccessful status")
                // An "error" status in any case, or exactly "0", also counts as failure; "1" or
                // "ok" fall through to the data branch.
                status.contentOrNull?.equals("error", ignoreCase = true) == true ||
                    status.contentOrNull == "0" ->
                    ErrorLogger.log("HIBP backend returned unsuccessful status")
                else -> return payload["data"]?.takeIf { it !is JsonNull }
            }
            // Reached only after one of the logging branches, so every unsuccessful status returns
            // null.
            return null
        }
        // A data field holding JSON null is reported as null, just like a missing one.
        return payload["data"]?.takeIf { it !is JsonNull }
    }

    internal fun checkHttpStatus(code: Int) {
        // Non-2xx codes are only logged and never thrown, so a caller keeps going after, say, a
        // 404.
        if (code !in 200..299) {
            ErrorLogger.log("HIBP backend HTTP $code")
        }
    }

    private fun getBooleanField(name: String, obj: JsonObject): Boolean? =
        (obj[name] as? JsonPrimitive)?.booleanOrNull

    private fun getStringField(name: String, obj: JsonObject): String? =
        (obj[name] as? JsonPrimitive)?.contentOrNull

    internal fun parseBreach(obj: JsonObject): HibpBreach? {
        val namePrimitive = obj["Name"] as? JsonPrimitive
        // Name must be a JSON string that is non-blank after trimming; a padded name such as "
        // Adobe " is stored as "Adobe".
        val name = namePrimitive
            ?.takeIf { it.isString }
            ?.contentOrNull
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
        // A numeric or JSON-null Name is logged as invalid, while an absent or blank Name is
        // logged as missing.
        if (name == null) {
            ErrorLogger.log(
                if (namePrimitive != null && !namePrimitive.isString) {
                    "HIBP email response item has an invalid Name"
                } else {
                    "HIBP email response item is missing Name"
                }
            )
            return null
        }

        // Optional fields that are missing or the wrong JSON type become null rather than
        // rejecting the item; PwnCount must read as a whole number.
        return HibpBreach(
            name = name,
            title = getStringField("Title", obj),
            domain = getStringField("Domain", obj),
            breachDate = getStringField("BreachDate", obj),
            addedDate = getStringField("AddedDate", obj),
            modifiedDate = getStringField("ModifiedDate", obj),
            pwnCount = (obj["PwnCount"] as? JsonPrimitive)?.longOrNull,
            description = getStringField("Description", obj),
            logoPath = getStringField("LogoPath", obj),
            dataClasses = (obj["DataClasses"] as? JsonArray)?.mapNotNull { item ->
                item.jsonPrimitive.contentOrNull
            },
            isVerified = getBooleanField("IsVerified", obj),
            isFabricated = getBooleanField("IsFabricated", obj),
            isSensitive = getBooleanField("IsSensitive", obj),
            isRetired = getBooleanField("IsRetired", obj),
            isSpamList = getBooleanField("IsSpamList", obj),
            isMalware = getBooleanField("IsMalware", obj),
            isStealerLog = getBooleanField("IsStealerLog", obj),
            isSubscriptionFree = getBooleanField("IsSubscriptionFree", obj)
        )
    }

    companion object {
        /**
         * Matches exactly 35 uppercase hexadecimal characters, with no lowercase and no
         * surrounding text.
         */
        internal val HASH_PATTERN = Regex("^[A-F0-9]{35}$")

        /**
         * Forwards to the given client's checkHttpStatus.
         */
        internal fun check(impl: HibpClient, code: Int) = impl.checkHttpStatus(code)

        /**
         * Forwards to the given client's parseResponseData.
         */
        internal fun parseResponseData(impl: HibpClient, text: String): JsonElement? = impl.parseResponseData(text)
    }
}

/**
 * Returns the primitive's content, or null for JSON null.
 */
internal fun JsonPrimitive.getStringField(): String? = contentOrNull

/** One range row as "SUFFIX:COUNT", from a string or a {suffix, count} object. */
internal fun JsonElement.parseBreach(impl: HibpClient): String =
    (this as? JsonObject)?.let { "${(it["suffix"] as? JsonPrimitive)?.contentOrNull}:${(it["count"] as? JsonPrimitive)?.contentOrNull}" }
        ?: (this as? JsonPrimitive)?.contentOrNull.orEmpty()

