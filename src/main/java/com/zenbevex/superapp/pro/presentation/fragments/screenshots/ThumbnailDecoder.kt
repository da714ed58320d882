package com.zenbevex.superapp.pro.presentation.fragments.screenshots

import android.content.Context
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import unnamed.ScreenShotsViewModel

suspend fun ScreenShotsViewModel.decodeThumbnails(paths: List<String?>, decodeOptions: BitmapFactory.Options, context: Context) {
    // Each writable file is loaded and added before the next one is looked at
    paths.forEach { path ->
        if (File(path).canWrite()) {
            // Only decoding moves to IO; addImage runs in the caller's context, and a null decode
            // adds nothing.
            withContext(Dispatchers.IO) {
                imageLoader.decode(path)
            }?.let { addImage(it) }
        }
    }
}
