/*
 * Checks how often a password appears in the HIBP breach range: the password is UTF-8 encoded and
 * SHA-1 hashed, only the first five uppercase hex digits are sent, and the returned rows of
 * suffix:count are scanned for the other 35 digits. run returns the matching row's count, 0 when
 * no row matches, or null after logging when the response cannot be used. hashPrefix and
 * hashSuffix are set inside run before the request.
 */
package unnamed

import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.CharsetEncoder
import java.nio.charset.CodingErrorAction
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import kotlin.math.ceil
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class PasswordBreachCheck(
    val impl: HibpClient,
    val password: CharArray,
) {

    var hashPrefix: String = ""
    var hashSuffix: String = ""

    suspend fun run(): Int? {
        // hash the password
        run {
            val charBuffer: CharBuffer = CharBuffer.wrap(password)
            val encoder: CharsetEncoder = StandardCharsets.UTF_8
                .newEncoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE)
            // Sized for the worst case so encoding never runs out of room; for example, 3 chars at
            // UTF-8's 3.0 bytes per char gives 9 bytes.
            val byteBufferSize: Int = ceil((password.size.toDouble() * encoder.maxBytesPerChar())).toInt()
            val byteArray = ByteArray(byteBufferSize)
            try {
                val byteBuffer: ByteBuffer = ByteBuffer.wrap(byteArray)

                run {
                    // Passing true marks this as the whole input, and flush must follow encode so
                    // any pending bytes are written.
                    val result = encoder.encode(charBuffer, byteBuffer, true)
                    if (result.isError) result.throwException()
                }
                run {
                    val result = encoder.flush(byteBuffer)
                    if (result.isError) result.throwException()
                }

                val digest = MessageDigest.getInstance("SHA-1")
                // Only the bytes up to position are hashed, so the unused tail of the buffer is
                // left out.
                digest.update(byteArray, 0, byteBuffer.position())
                val hash: ByteArray = digest.digest()
                // SHA-1 gives 20 bytes, which become 40 hex digits: 5 for the prefix and 35 for
                // the suffix.
                val hashString: String = hash.joinToString(separator = "") { "%02x".format(it) }
                val hashStringUppercase = hashString.uppercase()
                hashPrefix = hashStringUppercase.take(5)
                hashSuffix = hashStringUppercase.drop(5)
            } finally {
                // Zeroes the encoded password bytes even if encoding or hashing throws.
                byteArray.fill(0.toByte(), 0, byteBufferSize)
            }
        }

        val prefix = hashPrefix
        val suffix = hashSuffix

        // call HIBP
        val response = impl.httpClient.get(
            serviceName = "hibp",
            queryParams = mapOf(
                "mode" to "password",
                "passwordSha1Prefix" to hashPrefix,
            ),
        )

        // The status is checked before the body is parsed.
        HibpClient.check(impl, response.statusCode)
        val dataJson = HibpClient.parseResponseData(impl, response.body)

        // parse range data
        val range: String = when (dataJson) {
            is JsonPrimitive -> dataJson.getStringField()
                ?: run {
                    ErrorLogger.log("HIBP password range is not a string")
                    return null
                }

            is JsonObject -> {
                // When the response names its prefix, it must equal the one sent; when it has no
                // prefix, the check is skipped.
                val responsePrefix: String? = dataJson["prefix"]
                    ?.let { it as? JsonPrimitive }
                    ?.getStringField()
                    ?.trim()
                    ?.uppercase()

                if (responsePrefix != null && responsePrefix != prefix) {
                    ErrorLogger.log("HIBP password range prefix mismatch")
                    return null
                }

                // A "range" string is used first; otherwise an "items" array is turned into
                // newline-joined rows by parseBreach; with neither present, the result is null.
                dataJson["range"]
                    ?.let { it as? JsonPrimitive }
                    ?.getStringField()
                    ?: dataJson["items"]
                        ?.let {
                            if (it !is JsonArray) {
                                ErrorLogger.log("HIBP password range items are not an array")
                                return null
                            }

                            it.joinToString(separator = "\n") { it.parseBreach(impl) }
                        }
                    ?: run {
                        ErrorLogger.log("HIBP password range is missing")
                        return null
                    }
            }

            null -> {
                ErrorLogger.log("HIBP password range is missing")
                return null
            }

            else -> {
                ErrorLogger.log("HIBP password range has an invalid shape")
                return null
            }
        }

        var count = 0
        var breachCount = 0

        for (line in range.lines()) {
            val trimmed = line.trim()
            if (trimmed.isEmpty()) continue

            // With limit 2, "ABC:12" splits into "ABC" and "12", while a row with no colon gives
            // one part and fails the whole check.
            val parts = trimmed.split(":", limit = 2)
            if (parts.size != 2) {
                ErrorLogger.log("HIBP password range contains a malformed row")
                return null
            }

            val returnedSuffix = parts[0].trim().uppercase()
            val returnedCount = parts[1].trim().toIntOrNull()
            // One bad row rejects the whole response: the suffix must match HASH_PATTERN and the
            // count must be a non-negative Int.
            if (!HibpClient.HASH_PATTERN.matches(returnedSuffix) || returnedCount == null || returnedCount < 0) {
                ErrorLogger.log("HIBP password range contains an invalid row")
                return null
            }

            // count tallies valid rows; if the suffix appears more than once, the last matching
            // row sets breachCount.
            count++
            if (returnedSuffix == suffix) {
                breachCount = returnedCount
            }
        }

        // A range with no rows gives null rather than 0, so an empty reply is not read as "never
        // breached".
        if (count == 0) {
            ErrorLogger.log("HIBP password range is empty")
            return null
        }

        return breachCount
    }
}
