package unnamed

/** The SDK's MMP module: starts the provider once and yields the install's attribution. */
interface MmpAttributionService {
    suspend fun start(): MmpAttributionSnapshot?
}

/** What the host sees of an MMP attribution: the allowed params only, as text. */
data class MmpAttributionSnapshot(
    val provider: String,
    val mediaSource: String,
    val isAttributed: Boolean,
    val params: Map<String, String>,
)

/** Whether MMP init goes ahead, answers from the cache, or is skipped (with its reason). */
sealed class MmpInitDecision

object MmpInitReady : MmpInitDecision()

object MmpInitCached : MmpInitDecision()

data class MmpInitSkipped(val reason: String) : MmpInitDecision()
