/*
 * Adds gallery-picked videos, returns the screen to idle when anything was added or the list
 * already holds items, then shows a toast summarising the added and skipped counts.
 */
package unnamed

import android.net.Uri
import android.widget.Toast
import com.zenbevex.superapp.pro.R

suspend fun VideoCompressionFragment.handleGalleryPick(uris: List<Uri>) {
    val result = AddVideosFromGallery(uris, viewModel, getSafeContext())()
    if (result.addedCount > 0) {
        showIdleState()
    } else {
        // When nothing was added and the adapter is missing or empty, the current screen state is
        // left as it is.
        val currentItems = adapter?.items?.size ?: 0
        if (currentItems > 0) {
            showIdleState()
        }
    }

    // getString and the toast need an attached fragment, so a detached one stops here.
    if (!isAdded) return

    val message =
        when {
            // For example, 3 added and 1 skipped gives the mixed message, while 0 added gives the
            // failure message whatever the skipped count.
            result.addedCount > 0 && result.skippedCount > 0 -> {
                getString(
                    R.string.video_compression_gallery_selection_added_with_skipped,
                    result.addedCount,
                    result.skippedCount
                )
            }

            result.addedCount > 0 -> {
                getString(R.string.video_compression_gallery_selection_added, result.addedCount)
            }

            else -> {
                getString(R.string.video_compression_gallery_selection_failed)
            }
        }
    Toast.makeText(getSafeContext(), message, Toast.LENGTH_SHORT).show()
}
