package com.zenbevex.superapp.pro.utils.garneno

/**
 * Contents of assets/garneno-env-config.json. Every field has a default, so Gson builds it
 * through the no-argument constructor and a missing key keeps its default.
 */
data class GarneNoEnvConfig(
    val garnenoInitToken: String = "",
    /** Token per build flavor. */
    val garnenoInitTokens: Map<String, String> = emptyMap(),
    /** SHA-256 of the signing certificate per build flavor, hex with or without colons. */
    val signingCertSha256Hex: Map<String, String> = emptyMap(),
    val defaultTokenFlavor: String = "",
    val environment: String = "prod",
)
