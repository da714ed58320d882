/*
 * Drops items whose URI appears among the storage scan's document-tree entries, and items whose
 * name and path pair is in the trusted list. It then returns the rest, largest first, in a new
 * ArrayList.
 */
package com.zenbevex.superapp.pro.presentation.fragments.junk

import android.content.Context
import android.net.Uri
import unnamed.JunkItem
import unnamed.SourcePath
import unnamed.StorageStats2
import unnamed.TrustedImage

class FilterTrustedItems(
    private val context: Context,
    private val items: List<JunkItem>,
    private val trusted: List<TrustedImage>
) {
    fun run(): ArrayList<JunkItem> {
        // Only document-tree entries of the storage scan carry a URI to exclude
        val whitelist: HashSet<Uri> = StorageStats2.scanStorage(context).mapNotNullTo(HashSet()) {
                         (it.filePath as? SourcePath.DocumentFilePath)?.uri
                     }

        val filtered = items.filterNot { whitelist.contains(it.file.uri) }
            .filterNot {
                // The path is the URI string with every occurrence of the name removed, so
                // .../Cache named Cache becomes .../. Membership depends on TrustedImage equality.
                TrustedImage(
                    imageName = it.name,
                    imagePath = it.file.uri.toString().replace(it.name, ""),
                    type = "TRUSTED_FILE"
                ) in trusted
            }
            .sortedWith(BySizeDescending())

        return ArrayList(filtered)
    }
}
