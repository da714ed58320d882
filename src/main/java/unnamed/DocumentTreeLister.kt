/*
 * Lists the immediate subdirectories of a document tree whose URI string is kept in private shared
 * preferences under the key "data". The stored string is parsed into a tree URI and turned into
 * the document URI of the tree's root. The root's children are then loaded, and only the directory
 * entries are kept.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.provider.DocumentsContract
import androidx.documentfile.provider.DocumentFile

import java.util.ArrayList

object DocumentTreeLister {

    fun listDirectories(context: Context): List<DocumentFile>? {
        val prefs: SharedPreferences =
            context.getSharedPreferences("ANDROID_DATA_URI_KEY", Context.MODE_PRIVATE)
        val treeUriString: String? = prefs.getString("data", null)
        val treeUri: Uri? =
            if (treeUriString != null) Uri.parse(treeUriString) else null
        // Returns null when nothing was stored, so callers can tell "no tree chosen" apart from an
        // empty list.
        if (treeUri == null) return null

        val rootUri: Uri = DocumentsContract.buildDocumentUriUsingTree(
            treeUri,
            DocumentsContract.getTreeDocumentId(treeUri)
        )

        val children: Array<DocumentFile> = DocumentChildrenLoader(null, context, rootUri).listFiles()
        val filtered = ArrayList<DocumentFile>()
        for (child in children) {
            if (child.isDirectory) {
                filtered.add(child)
            }
        }
        return filtered.toList()
    }
}
