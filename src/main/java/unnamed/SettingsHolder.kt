/*
 * Wraps a SettingsSnapshot and is equal, with a matching hash, exactly when the wrapped snapshots
 * are equal.
 */
package unnamed

class SettingsHolder(val settings: SettingsSnapshot) {
    override fun equals(other: Any?): Boolean {
        return other is SettingsHolder && other.settings == settings
    }

    override fun hashCode(): Int {
        return settings.hashCode()
    }

    companion object {
        init {
            SettingsHolder(SettingsSnapshot())
        }
    }
}
