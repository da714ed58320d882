package com.zenbevex.superapp.pro.domain.usecase.gallery.videos

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The paths of the device's videos, as MediaStore lists them. */
class LoadVideosPathsUseCase {
    suspend operator fun invoke(resolver: ContentResolver): List<String> = withContext(Dispatchers.IO) {
        queryMediaPaths(resolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
    }
}

/** The file paths (DATA) of the MediaStore rows under [uri]. */
fun queryMediaPaths(resolver: ContentResolver, uri: Uri): List<String> {
    val paths = ArrayList<String>()
    resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
        while (cursor.moveToNext()) {
            cursor.getString(0)?.let { paths.add(it) }
        }
    }
    return paths
}
