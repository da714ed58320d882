package unnamed

/** Char tree built level by level from a list of items, one char per level.
 */
public class CharTree<T> internal constructor(internal val root: CharTree.Node<T>) {

    /**
     * Holds the char that leads to this node, the items whose whole sequence ends here, and the
     * child nodes for the next char.
     */
    internal class Node<T>(
        val ch: Char,
        val items: List<T>,
        val children: ArrayList<Node<T>>
    ) {
        init {
            // for every char code below 256, the only child with that char, or null
            val binarySearchTable = arrayOfNulls<Node<T>>(256)
            repeat(256) { index ->
                binarySearchTable[index] = children.singleOrNull { it.ch == index.toChar() }
            }
        }
    }

    public companion object {

        public fun <T> build(
            data: List<T>,
            length: (T) -> Int,
            charAt: (T, index: Int) -> Char
        ): CharTree<T>? {
            // maxByOrNull returns null only for an empty list, so empty input throws here.
            val dataMax = data.maxByOrNull(length)
                ?: throw NoSuchElementException("Unable to build char tree from an empty list")
            length(dataMax)
            // Every item must have at least one char, because each level reads the char at its own
            // depth.
            if (data.any { length(it) == 0 }) {
                error("There should be no empty entries")
            }
            return CharTree(buildRoot(data, length, charAt))
        }

        private fun <T> buildRoot(
            data: List<T>,
            length: (T) -> Int,
            charAt: (T, index: Int) -> Char
        ): Node<T> {
            val rootNode = ArrayList<Node<T>>()
            buildLevel(rootNode, data, 0, length, charAt)
            rootNode.trimToSize()
            return Node('\u0000', emptyList(), rootNode)
        }

        private fun <T> buildLevel(
            parentNode: ArrayList<Node<T>>,
            data: List<T>,
            currentLevel: Int,
            length: (T) -> Int,
            charAt: (T, index: Int) -> Char
        ) {

            // LinkedHashMap keeps the groups in first-seen order, so children follow the order in
            // which their chars first occur in data.
            val directions = LinkedHashMap<Char, ArrayList<T>>()
            data.forEach {
                val char = charAt(it, currentLevel)
                directions.getOrPut(char) { ArrayList() }.add(it)
            }
            directions.forEach { (ch, items) ->
                val nextChildren = ArrayList<Node<T>>()
                // Only items longer than the next depth recurse. For example, at level 0, "a" and
                // "ab" both group under 'a'; "ab" goes down to level 1, and "a" stays as an item
                // of the 'a' node.
                buildLevel(nextChildren, items.filter { length(it) > currentLevel + 1 }, currentLevel + 1, length, charAt)
                nextChildren.trimToSize()

                val root = Node(
                    ch,
                    items.filter { length(it) == currentLevel + 1 },
                    nextChildren
                )
                parentNode.add(root)
            }
        }
    }
}
