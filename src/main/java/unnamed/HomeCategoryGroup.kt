package unnamed

/**
 * One home category with its catalog tasks, in display order.
 */
class HomeCategoryGroup(
    val category: ToolCategory,
    val tasks: List<Config>
)
