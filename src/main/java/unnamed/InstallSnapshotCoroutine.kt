/*
 * Posts an install or attribution snapshot to the "mmp/install" endpoint and records the outcome.
 * It merges the record's params with device fields, wraps them with provider, user id and media
 * source, and sends the JSON through eventQueue. On success it sets a sent flag in prefs, resets
 * the matching failure tracker and sends a success event; otherwise it sends a failure event with
 * a reason and the HTTP code.
 */
package unnamed

import android.os.Build
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

suspend fun MmpAttributionManager.sendInstallSnapshot(
    attribution: MmpAttributionManager.GarneNoMmpAttributionRecord,
    attributed: Boolean
) {
    val params = buildMap<String, JsonElement> {
        // The device fields are put after the record's params, so any same-named param is
        // overwritten.
        attribution.params.forEach { (key, value) -> put(key, value) }
        put("os_version", JsonPrimitive(Build.VERSION.RELEASE))
        put("device_make", JsonPrimitive(Build.MANUFACTURER))
        put("device_model", JsonPrimitive(Build.MODEL))
    }
    val payload = buildMap<String, JsonElement> {
        put("mmpProvider", JsonPrimitive(attribution.provider))
        put("mmpUserId", JsonPrimitive(attribution.installId))
        put("mediaSource", JsonPrimitive(attribution.mediaSource))
        put("params", JsonObject(params))
    }

    val response = eventQueue.post("mmp/install", JsonObject(payload).toString())
    val code = response.statusCode
    // Success needs a 2xx code and a status that is either unreadable or equal to "success",
    // ignoring case; a 200 with status "failed" counts as failure.
    val success = code in 200..299 && (
        readJsonString(response, "status")?.equals("success", ignoreCase = true) != false
        )

    if (success) {
        // The attributed flag selects which sent flag is stored, so the two snapshot kinds are
        // tracked separately.
        prefs.edit().putBoolean(
            if (attributed) "mmp_attribution_sent" else "mmp_install_id_sent",
            true
        ).apply()
        if (!attributed) {
            eventTracker.reset("mmp_install_sent_fail")
        } else {
            eventTracker.reset("mmp_attr_sent_fail")
        }
        sendMmpEvent(
            if (attributed) "mmp_attr_sent_success" else "mmp_install_sent_success"
        )
    } else {
        val failureEvent =
            if (!attributed) "mmp_install_sent_fail" else "mmp_attr_sent_fail"
        // The reason uses message, then status, and otherwise the code, as in "http_503".
        sendMmpEvent(
            failureEvent,
            "reason" to (readJsonString(response, "message") ?: readJsonString(
                response,
                "status"
            ) ?: "http_$code"),
            "http_code" to code
        )
    }
}
