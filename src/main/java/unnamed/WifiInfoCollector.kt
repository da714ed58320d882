/*
 * Builds Wi-Fi network lists and a connection summary from the Wi-Fi and connectivity services
 * reached through the WifiScanner's context. scanWifiNetworks maps scan results to WifiNetwork
 * entries, marks the connected one, and falls back to a single entry for the current connection
 * when no results remain. buildConnectionInfo takes such a list, prefers the matching entry's
 * data, and fills gaps from WifiInfo and DHCP info.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import kotlin.coroutines.cancellation.CancellationException

import java.nio.ByteBuffer
import java.nio.ByteOrder

import kotlin.math.abs
import kotlin.math.log10
import kotlin.math.pow

class WifiInfoCollector(
    val wifiSource: WifiScanner,
) {
    suspend fun scanWifiNetworks(): List<WifiNetwork> {
        val wifiManager = wifiSource.context.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        val connectedInfo = wifiManager?.connectionInfo
        val connectedSsid = connectedInfo?.ssid?.let { normalizeSsid(it) }
        val connectedBssid = connectedInfo?.bssid?.lowercase()

        // Scan failures become an empty list, but cancellation is rethrown so the coroutine still
        // stops; networks with a blank SSID are dropped.
        val scanResults: List<ScanResult> =
            runCatching { WifiScanner.fetchScanResults(wifiSource) }
                .onFailure { if (it is CancellationException) throw it }
                .getOrDefault(emptyList())
                .filter { it.SSID.isNotBlank() }
        // Connected entries sort first, then stronger signals, so -40 comes before -70.
        val mappedResults =
            scanResults.map { result ->
                val ssid = result.SSID.trim()
                val bssid = result.BSSID?.takeIf { it.isNotBlank() }
                // A BSSID match wins, but a differing BSSID still falls through to the SSID check,
                // so any access point with the same name is also marked connected.
                val isConnected =
                    when {
                        connectedBssid != null && bssid?.lowercase() == connectedBssid -> true
                        connectedSsid != null -> normalizeSsid(ssid) == connectedSsid
                        else -> false
                    }
                WifiNetwork(
                    ssid = ssid,
                    bssid = bssid,
                    capabilities = result.capabilities,
                    frequency = result.frequency,
                    rssi = result.level,
                    isConnected = isConnected,
                    securityCategory = WifiSecurityLevel.fromCapabilities(result.capabilities),
                    estimatedDistance = estimateDistance(result.level, result.frequency),
                )
            }.sortedWith(compareByDescending<WifiNetwork> { it.isConnected }.thenByDescending { it.rssi })

        if (mappedResults.isNotEmpty()) {
            return mappedResults
        }

        // No scan results: fall back to the current connection alone.
        val connectedSsidDisplay = connectedSsid?.takeIf { it.isNotBlank() } ?: return emptyList()
        // The !! holds because a non-blank connectedSsid can only have been read from
        // connectedInfo; a frequency of 0 or less becomes null.
        val frequency = connectedInfo!!.frequency.takeIf { it > 0 }
        val securityType = runCatching { securityTypeName(connectedInfo) }.getOrNull()
        // Without capabilities, the type name decides the category; WEP, WPA and an unknown or
        // null type all count as risky.
        val securityCategory =
            when (securityType?.uppercase()) {
                "OPEN" -> WifiSecurityLevel.DANGEROUS
                "WPA2", "WPA3" -> WifiSecurityLevel.SECURE
                else -> WifiSecurityLevel.RISKY
            }
        return listOf(
            WifiNetwork(
                ssid = connectedSsidDisplay,
                bssid = connectedInfo.bssid?.takeIf { it.isNotBlank() },
                capabilities = null,
                frequency = frequency,
                rssi = connectedInfo.rssi,
                isConnected = true,
                securityCategory = securityCategory,
                estimatedDistance = estimateDistance(connectedInfo.rssi, frequency),
            ),
        )
    }

    fun buildConnectionInfo(networks: List<WifiNetwork>): WifiConnectionDetails? {
        val context = wifiSource.context
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // Returns null unless some network reports Wi-Fi transport; a missing ConnectivityManager
        // counts as none.
        val hasWifiNetwork =
            connectivityManager?.allNetworks?.any { network ->
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
            } == true

        if (!hasWifiNetwork) return null

        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return null
        val connectedInfo = wifiManager.connectionInfo ?: return null
        val connectedSsid = normalizeSsid(connectedInfo.ssid)
        val connectedBssid = connectedInfo.bssid?.lowercase()
        // Looks for the list entry by BSSID first, then by normalized SSID.
        val connectedMatch =
            networks.firstOrNull { network ->
                val networkBssid = network.bssid?.lowercase()
                networkBssid == connectedBssid
            } ?: networks.firstOrNull { network ->
                normalizeSsid(network.ssid) == connectedSsid
            }

        // Capabilities are checked from strongest to weakest, so "[WPA2-PSK][SAE]" gives WPA3 and
        // text naming no family gives Open; without a match the WifiInfo type name is used.
        val securityType =
            connectedMatch?.capabilities
                ?.let { caps ->
                    val normalized = caps.uppercase()
                    when {
                        normalized.contains("WPA3") || normalized.contains("SAE") -> "WPA3"
                        normalized.contains("WPA2") -> "WPA2"
                        normalized.contains("WPA") -> "WPA"
                        normalized.contains("WEP") -> "WEP"
                        else -> "Open"
                    }
                } ?: runCatching { securityTypeName(connectedInfo) }.getOrNull()

        // Both flags stay null when neither capabilities nor a security name is known.
        val isOpen =
            connectedMatch?.capabilities?.let { caps ->
                WifiSecurityLevel.fromCapabilities(caps) == WifiSecurityLevel.DANGEROUS
            } ?: securityType?.equals("Open", ignoreCase = true)
        val isSecure = isOpen?.not()

        // An address or gateway of 0 is reported as null.
        val ipRaw = connectedInfo.ipAddress.takeIf { it != 0 }
        val ipAddress = ipRaw?.let { ipv4ToString(it) }
        val routerIp = runCatching { wifiManager.dhcpInfo?.gateway }.getOrNull()
            ?.takeIf { it != 0 }?.let { ipv4ToString(it) }

        val frequency = connectedMatch?.frequency ?: connectedInfo.frequency.takeIf { it > 0 }
        // A matched entry's rssi is used even when it is 0; only the WifiInfo value treats 0 as
        // unknown.
        val rssi = if (connectedMatch != null) connectedMatch.rssi else connectedInfo.rssi.takeIf { it != 0 }
        val ssid = connectedSsid.ifBlank { "Unknown Wi-Fi" }
        val bssid = connectedInfo.bssid?.takeIf { it.isNotBlank() }
        // Bands split at 3000 and 5925 MHz, so 5500 gives 5 GHz and 5955 gives 6 GHz.
        val band = frequency?.let { freq ->
            when {
                freq < 3000 -> "2.4 GHz"
                freq < 5925 -> "5 GHz"
                else -> "6 GHz"
            }
        }
        // Channels step by 5 MHz: 2437 gives (2437-2412)/5+1 = 6 and 5500 gives (5500-5180)/5+36 =
        // 100; 6 GHz frequencies give "-".
        val channel = frequency?.let { freq ->
            when (freq) {
                in 2412..2472 -> (((freq - 2412) / 5) + 1).toString()
                2484 -> "14"
                in 5180..5825 -> (((freq - 5180) / 5) + 36).toString()
                else -> "-"
            }
        }
        val signalStrength = rssi?.let { WifiManager.calculateSignalLevel(it, 101).coerceIn(0, 100) }
        val estimatedDistance = connectedMatch?.estimatedDistance ?: rssi?.let { estimateDistance(it, frequency) }
        val linkSpeed = connectedInfo.linkSpeed.takeIf { it > 0 }

        return WifiConnectionDetails(
            ssid,
            isOpen,
            securityType,
            isSecure,
            ipAddress,
            routerIp,
            bssid,
            band,
            channel,
            signalStrength,
            estimatedDistance,
            linkSpeed,
        )
    }

    companion object {
        /**
         * Trims the text, maps null and the <unknown ssid> placeholder to "", and strips a leading
         * and a trailing quote, as WifiInfo quotes UTF-8 SSIDs.
         */
        fun normalizeSsid(ssid: String?): String {
            val normalized = (ssid ?: "").trim()
            return if (normalized == "<unknown ssid>") "" else normalized.removePrefix("\"").removeSuffix("\"")
        }

        /**
         * Writes the int little-endian so its low byte prints first, e.g. 0x0100A8C0 becomes
         * 192.168.0.1.
         */
        fun ipv4ToString(ip: Int): String {
            val b = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(ip).array()
            return b.joinToString(".") { (it.toInt() and 0xff).toString() }
        }

        /**
         * Returns null before API 31 and for unlisted types; PSK and EAP both report WPA2, and SAE
         * and OWE report WPA3.
         */
        fun securityTypeName(info: WifiInfo): String? {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return when (info.currentSecurityType) {
                    WifiInfo.SECURITY_TYPE_OPEN -> "Open"
                    WifiInfo.SECURITY_TYPE_WEP -> "WEP"
                    WifiInfo.SECURITY_TYPE_PSK, WifiInfo.SECURITY_TYPE_EAP -> "WPA2"
                    WifiInfo.SECURITY_TYPE_SAE, WifiInfo.SECURITY_TYPE_OWE -> "WPA3"
                    WifiInfo.SECURITY_TYPE_WAPI_PSK, WifiInfo.SECURITY_TYPE_WAPI_CERT -> "WPA"
                    else -> null
                }
            }
            return null
        }

        // Distance in meters estimated from free-space path loss.
        fun estimateDistance(
            rssi: Int?,
            frequencyMhz: Int?,
        ): Int? {
            // Solves 10^((27.55 - 20·log10(f) + |rssi|)/20); e.g. -60 at 2437 MHz gives (27.55 -
            // 67.74 + 60)/20 ≈ 0.99, truncated to 9 m and floored at 1. A null rssi returns null
            // from the whole function.
            if (frequencyMhz == null || frequencyMhz <= 0) return null
            return runCatching {
                val exp = (27.55 - (20.0 * log10(frequencyMhz.toDouble())) + abs(rssi ?: return null)) / 20.0
                val meters = 10.0.pow(exp).toInt()
                meters.coerceAtLeast(1)
            }.getOrNull()
        }
    }
}
