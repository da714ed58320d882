/*
 * Writes one JunkRecord for the video at deleteState.path through StorageStats2.save. The record
 * holds the name, path, current length, current time, listener and false. After the save, the item
 * is flagged as deleted.
 */
package unnamed

import android.content.Context

import java.io.File

class VideoDeleteCoroutine(
    private val deleteState: VideoItem,
    private val listener: ScreenType,
    private val context: Context,
) {
    fun run() {
        // For a file that does not exist, File.length returns 0, so the record then stores a size
        // of 0.
        val videoFile = File(deleteState.path)
        StorageStats2.save(
            context, listOf(
                JunkRecord(
                    videoFile.name,
                    SourcePath.StringPath(videoFile.path),
                    videoFile.length(),
                    System.currentTimeMillis(),
                    listener,
                    false
                )
            )
        )

        deleteState.deleted = true
    }
}
