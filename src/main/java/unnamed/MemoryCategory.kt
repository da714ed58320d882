package unnamed

import java.io.File

/**
 * A specific memory category.
 */
public data class MemoryCategory(
    val icon: Int,
    val title: Int,
    val description: Int,
    @JvmField var used: Long = 0L,
    @JvmField var total: Long = 0L,
    @JvmField var path: File? = null,
    var onClick: () -> Unit = {},
    val categoryType: Int,
    val isExpandable: Boolean = true,
) : MemoryItem(MemoryItemType.MEMORY_TYPE_CATEGORY) {
    /**
     * The Java callers' form: the kind and the mask of the arguments left at their defaults (bit 8
     * is isExpandable; a kind that gives it, as system data does, cannot be opened).
     */
    constructor(icon: Int, title: Int, description: Int, categoryType: Int, defaults: Int) :
        this(icon, title, description, categoryType = categoryType, isExpandable = defaults and (1 shl 8) != 0)
}
