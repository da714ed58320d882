/*
 * Exposes the system clipboard manager, which it fetches from the given context at construction,
 * as a ClipboardService.
 */
package unnamed

import android.content.ClipboardManager
import android.content.Context

class ClipboardHelper(context: Context) : ClipboardService {
    val clipboardManager =
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
}
