package unnamed

/**
 * A single shared instance; Unit means it carries no value.
 */
data object SSECapability : EngineCapability<Unit>
