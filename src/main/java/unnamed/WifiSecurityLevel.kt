package unnamed

/**
 * A Wi-Fi network's verdict from its scan capabilities: WPA2/WPA3 (SAE, OWE, RSN) is secure,
 * WEP or WPA alone is risky, no encryption at all is dangerous.
 */
enum class WifiSecurityLevel {
    SECURE,
    RISKY,
    DANGEROUS;

    companion object {
        @JvmStatic
        fun fromCapabilities(capabilities: String?): WifiSecurityLevel {
            val caps = (capabilities ?: "").uppercase()
            return when {
                caps.contains("WPA3") || caps.contains("SAE") || caps.contains("OWE") ||
                    caps.contains("WPA2") || caps.contains("RSN") -> SECURE
                caps.contains("WEP") || caps.contains("WPA") -> RISKY
                else -> DANGEROUS
            }
        }
    }
}

/** The hotspot list's name for the same verdict. */
typealias SecurityStatus = WifiSecurityLevel
