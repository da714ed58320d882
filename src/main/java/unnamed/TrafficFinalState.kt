package unnamed

/** How the SDK finally classified this install's traffic; BLACK is the "black flow" (signals) user. */
enum class TrafficFinalState {
    BLACK,
    WHITE;

    companion object {
        /** Prefs the traffic store persists its final state in, read back by the host app. */
        const val PREFS_NAME = "garneno_sdk_traffic"
        const val KEY_FINAL_STATE = "final_state"

        fun fromName(name: String?): TrafficFinalState? = entries.firstOrNull { it.name == name }
    }
}
