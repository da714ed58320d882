/*
 * Maps each document, in input order, to a JunkItem holding its decoded name, the document and the
 * two values JunkSizeCalculator.measure returns.
 */
package com.zenbevex.superapp.pro.presentation.fragments.junk

import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.net.URLDecoder
import unnamed.JunkItem
import unnamed.JunkSizeCalculator

class BuildJunkItems(private val files: List<DocumentFile>) {
    suspend fun run(): List<JunkItem> =
        files.mapTo(ArrayList(files.size)) {
            val sizeDetails = JunkSizeCalculator.measure(it, 0)
            // A URI ending in %2FCache decodes to a path ending /Cache, which gives the name
            // Cache.
            val fileName = File(URLDecoder.decode(it.uri.toString())).name
            JunkItem(fileName, it, sizeDetails.first, sizeDetails.second)
        }
}
