package unnamed

/** Markets of the first monetization tier, by SIM MCC and by SIM country (ISO 3166-1 alpha-2). */
object Tier1Markets {
    /** United States, Canada, United Kingdom, Germany, France, Australia, Japan, etc. */
    val TIER1_MCC: Set<String> = setOf(
        "310", "311", "312", "313", "314", "315", "316", // US
        "302", // CA
        "234", "235", // GB
        "262", // DE
        "208", // FR
        "505", // AU
        "530", // NZ
        "440", "441", // JP
        "450", // KR
        "228", // CH
        "240", // SE
        "242", // NO
        "238", // DK
        "204", // NL
        "272", // IE
    )

    val TIER1_SIM_ISO: Set<String> = setOf(
        "US", "CA", "GB", "DE", "FR", "AU", "NZ", "JP", "KR", "CH", "SE", "NO", "DK", "NL", "IE",
    )
}
