package unnamed

/**
 * One kind of system files found (also called CategoryEntry, CategoryType): its paths, their size,
 * whether it is picked for cleaning and whether its file list is open (showAll: all of it).
 */
class CleanCategory(
    val name: CategoryKind,
    val paths: MutableSet<String>,
    var size: Long,
    var selected: Boolean = false,
    var expanded: Boolean = false,
    var showAll: Boolean = false,
) {
    fun categoryType(): CategoryKind = name
}
