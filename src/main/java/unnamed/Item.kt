package unnamed

/** A list entry shown by its label (SwitchFunction maps it to that label). */
class Item(@JvmField val label: String)
