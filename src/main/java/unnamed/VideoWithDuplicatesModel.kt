/*
 * Pairs a video with its list of duplicate videos, with equality based on both fields.
 */
package unnamed

class VideoWithDuplicatesModel(
    var video: VideoItem?,
    var listDuplicates: ArrayList<VideoItem>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoWithDuplicatesModel) return false
        return video == other.video && listDuplicates == other.listDuplicates
    }

    override fun hashCode(): Int {
        // Uses the hash of video.path (0 when video or path is null), the list's hash, and a
        // constant false term that matches the isSelected=false printed by toString.
        return ((video?.path?.hashCode() ?: 0) * 31 + listDuplicates.hashCode()) * 31 + false.hashCode()
    }

    override fun toString(): String {
        return "VideoWithDuplicatesModel(video=$video, listDuplicates=$listDuplicates, isSelected=false)"
    }
}
