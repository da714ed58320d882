package unnamed

import android.content.SharedPreferences

/** Where the app's settings are kept: the SharedPreferences a SettingsRepository works on. */
class SettingsSource(@JvmField val prefs: SharedPreferences)

/** The settings store built on a source (ContextProvider makes one on each get). */
class SettingsRepository(@JvmField val source: SettingsSource)

/** Gives the SettingsSource it was made with (ContextProvider's kind 1). */
class SettingsSourceProvider(private val source: SettingsSource) : InstanceProvider {
    override fun get(): Any? = source
}
