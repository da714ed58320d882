package unnamed

import java.net.URLDecoder

/** The install referrer the backend attributed this install to, and its params ("a=1&b=2"). */
data class ReferralSnapshot(val referrer: String, val params: Map<String, String>) {
    companion object {
        fun parse(referrer: String): ReferralSnapshot = ReferralSnapshot(
            referrer,
            referrer.split("&").filter { "=" in it }.associate {
                URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
            },
        )
    }
}
