package unnamed

/** A filter of a category screen; target is the task it opens (null: the category's first). */
class CategoryFilter(@JvmField val target: ItemStatus?)
