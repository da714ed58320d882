/*
 * Serializes a list to JSON with the source's Gson and stores it under SECRET_PASSWORDS in shared
 * preferences.
 */
package unnamed

class PasswordStore(
    private val storage: ViewModelStoreHolder
) {
    fun saveSecretPasswords(list: List<*>) {
        val source = storage.source
        val preferences = source.storage
        val json = source.gson.toJson(list)
        PreferenceWriter.putString(preferences.sharedPreferences, "SECRET_PASSWORDS", json)
    }
}
