/*
 * Queries screenshot paths and decodes them in concurrent batches within the caller's scope. It
 * waits for every batch to finish before copying the image cache into images.
 */
package com.zenbevex.superapp.pro.presentation.fragments.screenshots

import android.content.Context
import android.graphics.BitmapFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import unnamed.ScreenShotsViewModel
import unnamed.ScreenshotQuery

suspend fun ScreenShotsViewModel.loadScreenshots(scope: CoroutineScope, context: Context) {
    val paths = screenshotSource.load(context.contentResolver, scope, ScreenshotQuery())
    val decodeOptions = BitmapFactory.Options().apply { inSampleSize = 32 }
    // Paths are decoded in parallel batches of ten
    val jobs = paths.chunked(10).map { batch ->
        scope.launch { decodeThumbnails(batch, decodeOptions, context) }
    }
    // The cache is copied only after every batch has finished adding its images.
    jobs.joinAll()
    images.value?.addAll(imageCache.getAll())
}
