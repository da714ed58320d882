package com.zenbevex.superapp.pro.presentation.fragments.junk

import java.io.File
import java.net.URLDecoder
import unnamed.JunkItem
import unnamed.SizeFormatter
import unnamed.yd2

class BuildJunkItems(private val files: List<yd2>) {
    suspend fun run(): List<JunkItem> =
        files.mapTo(ArrayList(files.size)) {
            val sizeDetails = SizeFormatter.formatter.measure(it, 0)
            // The name is the last path segment of the URL-decoded URI string.
            val fileName = File(URLDecoder.decode(it.c().toString())).name
            JunkItem(fileName, it, sizeDetails.first, sizeDetails.second)
        }
}
