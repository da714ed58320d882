package unnamed

/**
 * The home group a screen belongs to. TaskCatalog.findCategoryByType falls back to it for screens
 * that have no catalog entry; GROUP_MRU maps to no category.
 */
enum class ToolType {
    GROUP_MEMORY_CLEANER,
    GROUP_SECURITY,
    GROUP_PHOTOS,
    GROUP_TOOLS,
    GROUP_MRU
}
