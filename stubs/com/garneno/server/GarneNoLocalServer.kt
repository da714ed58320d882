// Stands in for the GarneNo SDK backend (no published server): a local HTTP server on
// 127.0.0.1 that GarneNoSdkEnvironment.baseUrl points at.
package com.garneno.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLDecoder
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Accepts the init tokens it was given and answers init with the remote config it holds for
 * each package (ad ids, traffic rules). It keeps every install, FCM token and event it receives.
 */
class GarneNoLocalServer(
    private val acceptedTokens: Set<String>,
    private val appConfigs: Map<String, JSONObject> = emptyMap(),
    port: Int = 8790,
    /** The breach list: each address's breaches (HIBP objects), and leaked passwords' SHA-1 (hex) with their counts. */
    private val emailBreaches: Map<String, List<JSONObject>> = emptyMap(),
    private val passwordHashes: Map<String, Int> = emptyMap(),
) {
    val installs = CopyOnWriteArrayList<JSONObject>()
    val fcmTokens = CopyOnWriteArrayList<JSONObject>()
    val events = CopyOnWriteArrayList<JSONObject>()
    val hibpQueries = CopyOnWriteArrayList<String>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/v1/") { exchange -> handle(exchange) }
    }

    fun start() = server.start()

    /**
     * Install reports (the first failingInstallReports of them answered 503 and not kept) and
     * attribution requests, answered with the install referrer held for the package in referrers.
     */
    val installReports = CopyOnWriteArrayList<JSONObject>()
    val attributions = CopyOnWriteArrayList<JSONObject>()
    val referrers = java.util.concurrent.ConcurrentHashMap<String, String>()
    val failingInstallReports = java.util.concurrent.atomic.AtomicInteger()

    /**
     * The Kochava tracker stand-in's attribution requests, answered with the network that the
     * install referrer held for the package names (utm_source), and the MMP attributions the SDK sends.
     */
    val kochavaRequests = CopyOnWriteArrayList<JSONObject>()
    val mmpInstalls = CopyOnWriteArrayList<JSONObject>()

    fun stop() = server.stop(0)

    private fun kochavaAttribution(exchange: HttpExchange): Pair<Int, JSONObject> {
        val body = runCatching { JSONObject(exchange.requestBody.bufferedReader().readText()) }.getOrNull()
            ?: return 400 to JSONObject().put("status", "error").put("message", "invalid_json")
        kochavaRequests += body
        val network = referrers[body.optString("package")].orEmpty().split("&")
            .firstOrNull { it.substringBefore("=") == "utm_source" }?.substringAfter("=")?.takeIf { it.isNotBlank() }
        val attribution = if (network == null) JSONObject().put("network", "unattributed")
        else JSONObject().put("network", network).put("network_key", network)
        return 200 to JSONObject().put("attribution", attribution)
    }

    private fun handle(exchange: HttpExchange) {
        if (exchange.requestURI.path == "/v1/hibp") return reply(exchange, hibp(exchange))
        if (exchange.requestURI.path == "/v1/kochava/attribution") return reply(exchange, kochavaAttribution(exchange))
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val body = runCatching { JSONObject(exchange.requestBody.bufferedReader().readText()) }.getOrNull()
        val (code, answer) = when {
            exchange.requestMethod != "POST" -> 405 to JSONObject().put("status", "error")
            token == null || token !in acceptedTokens -> 401 to JSONObject().put("status", "error").put("message", "invalid_init_token")
            body == null -> 400 to JSONObject().put("status", "error").put("message", "invalid_json")
            else -> when (exchange.requestURI.path.removePrefix("/v1/")) {
                "init" -> {
                    installs += body
                    200 to (appConfigs[body.optString("packageName")] ?: JSONObject()).put("status", "success")
                }
                "fcm" -> {
                    fcmTokens += body
                    200 to JSONObject().put("status", "success")
                }
                "events" -> {
                    events += body
                    200 to JSONObject().put("status", "success")
                }
                "install" -> if (failingInstallReports.getAndUpdate { maxOf(it - 1, 0) } > 0) {
                    503 to JSONObject().put("status", "error").put("message", "unavailable")
                } else {
                    installReports += body
                    200 to JSONObject().put("status", "success")
                }
                "mmp/install" -> {
                    mmpInstalls += body
                    200 to JSONObject().put("status", "success")
                }
                "attribution" -> {
                    attributions += body
                    200 to JSONObject().put("status", "success").put("referrer", referrers[body.optString("packageName")].orEmpty())
                }
                else -> 404 to JSONObject().put("status", "error").put("message", "unknown_path")
            }
        }
        val bytes = answer.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** The hibp service (GET): mode=email&email=, or mode=password&passwordSha1Prefix= (a range query). */
    private fun hibp(exchange: HttpExchange): Pair<Int, JSONObject> {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        if (token == null || token !in acceptedTokens) return 401 to JSONObject().put("status", "error").put("message", "invalid_init_token")
        hibpQueries += exchange.requestURI.rawQuery.orEmpty()
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
            .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        return when (query["mode"]) {
            "email" -> 200 to JSONObject().put("status", true)
                .put("data", JSONArray(emailBreaches[query["email"].orEmpty().trim().lowercase()].orEmpty()))
            "password" -> {
                val prefix = query["passwordSha1Prefix"].orEmpty().uppercase()
                if (!Regex("[0-9A-F]{5}").matches(prefix)) return 400 to JSONObject().put("status", "error").put("message", "invalid_prefix")
                val listed = passwordHashes.filterKeys { it.uppercase().startsWith(prefix) }
                    .mapKeys { it.key.uppercase().drop(5) }
                // Like the range service with padding: 800 to 1,000 rows a prefix, the ones it does not list with count 0.
                val random = java.util.Random(prefix.toLong(16))
                val padding = generateSequence { (1..35).map { "0123456789ABCDEF"[random.nextInt(16)] }.joinToString("") }
                    .filter { it !in listed }.take(maxOf(800 + random.nextInt(201) - listed.size, 0)).associateWith { 0 }
                val range = (listed + padding).entries.sortedBy { it.key }.joinToString("\r\n") { it.key + ":" + it.value }
                200 to JSONObject().put("status", true).put("data", JSONObject().put("prefix", prefix).put("range", range))
            }
            else -> 400 to JSONObject().put("status", "error").put("message", "unknown_mode")
        }
    }

    companion object {
        /**
         * A server on [port] with the data file's accepted tokens, configs by package, and breach
         * list (emailBreaches: each address's breaches; passwordHashes: SHA-1 hex to count).
         */
        fun fromData(file: java.io.File, port: Int): GarneNoLocalServer {
            val data = JSONObject(file.readText())
            fun <T> JSONObject?.entries(value: JSONObject.(String) -> T) = this?.keys()?.asSequence()?.associateWith { this.value(it) }.orEmpty()
            val tokens = data.getJSONArray("acceptedTokens").let { array -> (0 until array.length()).map { array.getString(it) }.toSet() }
            val breaches = data.optJSONObject("emailBreaches").entries { key ->
                getJSONArray(key).let { array -> (0 until array.length()).map { array.getJSONObject(it) } }
            }
            return GarneNoLocalServer(
                tokens, data.optJSONObject("appConfigs").entries { getJSONObject(it) }, port,
                breaches, data.optJSONObject("passwordHashes").entries { getInt(it) },
            )
        }
    }

    private fun reply(exchange: HttpExchange, result: Pair<Int, JSONObject>) {
        val bytes = result.second.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(result.first, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
