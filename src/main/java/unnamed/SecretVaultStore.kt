/*
 * Loads and saves the vault's secret data, each list kept as a JSON string in shared preferences
 * under its own key, and sets the session's unlock flag. Contacts, gallery items and passwords are
 * read the same way: a blank or undecodable value yields an empty list, not an error. Saving a
 * contact first reads the current list through the contacts store, then writes the updated list
 * through the contacts writer under the same key.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class SecretVaultStore(
    val appState: VaultAppState,
    val passwordPrefs: PasswordPrefs,
    val unlockSource: UnlockSource,
    val folderPasswordSource: FolderPasswordSource,
    val galleryStore: GalleryStore,
    @JvmField val backupSource: BackupSource,
    val contactsStore: ContactsStore,
    val contactsWriter: ContactsWriter,
    val passwordStore: SecretPasswordStore,
    @JvmField val settingsSource: PasswordStore,
    handle: AppNavigator
) : NavigationViewModel(handle) {

    // Drops any stored contact with the same key, appends the given one and saves the list as JSON.
    fun putSecretContact(contact: StringTriple) {
        // Every stored entry sharing the new contact's first value is dropped, so saving a contact
        // whose first value is already present replaces it and moves it to the end.
        val filtered = getSecretContacts().filter { it.first != contact.first }
        val updated = filtered + contact
        val securePrefs = contactsWriter.dataSource.securePrefs
        val storage = securePrefs.storage
        val json = securePrefs.gson.toJson(updated)
        PreferenceWriter.putString(storage.sharedPreferences, "SECRET_CONTACTS", json)
    }

    fun getSecretContacts(): List<StringTriple> {
        val securePrefs = contactsStore.dataSource.securePrefs
        val raw = securePrefs.storage.sharedPreferences.getString("SECRET_CONTACTS", "") ?: ""
        if (raw.isBlank()) {
            return emptyList()
        }
        // Malformed JSON or a JSON null decodes to an empty list instead of throwing.
        return runCatching {
            // The anonymous TypeToken subclass keeps the element type, so Gson builds StringTriple
            // items rather than generic maps.
            val type = object : TypeToken<List<StringTriple>>() {}.type
            securePrefs.gson.fromJson<List<StringTriple>>(raw, type) ?: emptyList()
        }.getOrDefault(emptyList())
    }

    fun getSecretGalleryItems(): List<SecretGalleryItemModel> {
        val securePrefs = galleryStore.dataSource.securePrefs
        val raw = securePrefs.storage.sharedPreferences.getString("SECRET_GALLERY_ITEMS", "") ?: ""
        if (raw.isBlank()) {
            return emptyList()
        }
        return runCatching {
            val type = object : TypeToken<List<SecretGalleryItemModel>>() {}.type
            securePrefs.gson.fromJson<List<SecretGalleryItemModel>>(raw, type) ?: emptyList()
        }.getOrDefault(emptyList())
    }

    fun getSecretPasswords(): List<SecretPassword> {
        val securePrefs = passwordStore.dataSource.securePrefs
        val raw = securePrefs.storage.sharedPreferences.getString("SECRET_PASSWORDS", "") ?: ""
        if (raw.isBlank()) {
            return emptyList()
        }
        return runCatching {
            val type = object : TypeToken<List<SecretPassword>>() {}.type
            securePrefs.gson.fromJson<List<SecretPassword>>(raw, type) ?: emptyList()
        }.getOrDefault(emptyList())
    }

    fun hasFolderPassword(): Boolean {
        val pwd = folderPasswordSource.dataSource.securePrefs.storage.sharedPreferences
            .getString("SECRET_FOLDER_PASSWORD", "") ?: ""
        // Any non-empty stored string counts as a password; its value is not checked.
        return pwd.isNotEmpty()
    }

    fun setUnlocked(unlocked: Boolean) {
        // Changes the session held by appState in place.
        appState.source.session.unlocked = unlocked
    }
}
