package unnamed

/** One picture and the near-identical copies that DuplicateImageFinder found of it. */
class DuplicateGroup(val id: Int) {
    @JvmField
    var original: ImageItem? = null

    @JvmField
    var duplicates: List<ImageItem> = ArrayList()
}
