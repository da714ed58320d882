/*
 * Runs the permission-check task only when storage permission is already granted.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

suspend fun VideoCompressionFragment.autoStartSearch() {
    if (viewModel.hasStoragePermission()) {
        coroutineScope(CheckPermissionsTask(viewModel, getSafeContext()))
    }
}
