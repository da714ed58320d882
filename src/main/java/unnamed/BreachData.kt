package unnamed

import com.garneno.sdk.GarneNoSdk

/**
 * The e-mail check's data source: asks the GarneNo backend's breach service for the address and
 * turns each breach into an [EmailLeak]. Null when the answer cannot be used.
 */
class BreachData {
    suspend fun fetch(email: String): EmailThreatsState? {
        val breaches = HibpEmailCheckSuspend(GarneNoSdk.hibp, email) ?: return null
        val leaks = breaches.map { breach ->
            EmailLeak(
                email = email.trim(),
                leakType = LeakType.BREACH,
                breachDate = breach.breachDate,
                source = breach.name,
                domain = breach.domain,
                description = breach.description,
                dataClasses = breach.dataClasses,
                isVerified = breach.isVerified,
                title = breach.title,
            )
        }
        return EmailThreatsState(leaks, leaks.isNotEmpty())
    }
}
