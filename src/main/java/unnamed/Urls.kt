package unnamed

/** The legal pages that the onboarding screens link to (placeholder domain, as elsewhere in the app). */
object Urls {
    const val privacyPolicyWithTextApp = "https://vendor.example/privacy.html"
    const val userAgreementWithTextApp = "https://vendor.example/terms.html"
}
