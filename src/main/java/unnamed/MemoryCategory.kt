package unnamed

import java.io.File

/**
 * A specific memory category.
 */
public data class MemoryCategory(
    val icon: Int,
    val title: Int,
    val description: Int,
    var used: Long = 0L,
    var total: Long = 0L,
    var path: File? = null,
    var onClick: () -> Unit = {},
    val categoryType: Int,
    val isExpandable: Boolean = true,
) : MemoryItem(MemoryItemType.MEMORY_TYPE_CATEGORY)
