package com.zenbevex.superapp.pro.domain.usecase.gallery.videos

import android.content.ContentResolver
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The paths of the device's videos, as MediaStore lists them. */
class LoadVideosPathsUseCase {
    suspend operator fun invoke(resolver: ContentResolver): List<String> = withContext(Dispatchers.IO) {
        val paths = ArrayList<String>()
        resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                cursor.getString(0)?.let { paths.add(it) }
            }
        }
        paths
    }
}
