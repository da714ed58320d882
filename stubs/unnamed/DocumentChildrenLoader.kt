// Stands in for androidx.documentfile's TreeDocumentFile(parent, context, uri), whose constructor
// the library keeps package-private: the document tree at uri, listed through the public API.
package unnamed

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile

class DocumentChildrenLoader(parent: DocumentFile?, private val context: Context, private val uri: Uri) {
    fun listFiles(): Array<DocumentFile> = DocumentFile.fromTreeUri(context, uri)!!.listFiles()
}
