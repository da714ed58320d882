package unnamed

/** One network from a Wi-Fi scan (or the current connection when the scan found none). */
data class WifiNetwork(
    val ssid: String,
    val bssid: String?,
    val capabilities: String?,
    val frequency: Int?,
    val rssi: Int,
    val isConnected: Boolean,
    val securityCategory: WifiSecurityLevel,
    val estimatedDistance: Int?,
)

/** What the connected network's check shows. */
data class WifiConnectionDetails(
    val ssid: String,
    val isOpen: Boolean?,
    val securityType: String?,
    val isSecure: Boolean?,
    val ipAddress: String?,
    val routerIp: String?,
    val bssid: String?,
    val band: String?,
    val channel: String?,
    val signalStrength: Int?,
    val estimatedDistance: Int?,
    val linkSpeed: Int?,
)

/** One row of the nearby hotspots list. */
data class HotspotItem(
    val ssid: String,
    val distance: Int?,
    val isActive: Boolean,
    val securityStatus: SecurityStatus,
)
