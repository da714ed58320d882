package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.zenbevex.superapp.pro.presentation.app.App

/** The private folder's "secure prefs": its own private preferences file. */
class SecurePrefsStorage(app: App) {
    val sharedPreferences: SharedPreferences = app.getSharedPreferences("SECURE_PREFERENCES", Context.MODE_PRIVATE)
}

/** The secure prefs and the Gson that reads and writes their JSON entries. */
class SecurePrefs(val storage: SecurePrefsStorage) {
    val gson = Gson()
}

class SecurePrefsSource(val securePrefs: SecurePrefs)

/** What each of SecretVaultStore's stores reads and writes through: the secure prefs. */
open class SecurePrefsHolder(val dataSource: SecurePrefsSource)

typealias PasswordPrefs = SecurePrefsHolder
typealias UnlockSource = SecurePrefsHolder
typealias FolderPasswordSource = SecurePrefsHolder
typealias GalleryStore = SecurePrefsHolder
typealias ContactsStore = SecurePrefsHolder
typealias ContactsWriter = SecurePrefsHolder
typealias SecretPasswordStore = SecurePrefsHolder

/** Saves the private folder's gallery list (SECRET_GALLERY_ITEMS). */
class BackupSource(dataSource: SecurePrefsSource) : SecurePrefsHolder(dataSource) {
    fun setValue(items: List<SecretGalleryItemModel>) {
        val securePrefs = dataSource.securePrefs
        PreferenceWriter.putString(securePrefs.storage.sharedPreferences, "SECRET_GALLERY_ITEMS", securePrefs.gson.toJson(items))
    }
}

/** PasswordStore's access to the secure prefs. */
class ViewModelStoreHolder(dataSource: SecurePrefsSource) {
    val source: SecurePrefs = dataSource.securePrefs
}

/** One saved entry of the folder's passwords tab: its three form fields, the last two required. */
data class SecretPassword(@JvmField val first: String, @JvmField val second: String, @JvmField val third: String)

/** Whether the private folder was opened with its PIN in this run of the app. */
class VaultSession {
    var unlocked = false
}

class VaultSessionSource {
    val session = VaultSession()
}

/** The app's state that SecretVaultStore shares. */
class VaultAppState(val source: VaultSessionSource)
