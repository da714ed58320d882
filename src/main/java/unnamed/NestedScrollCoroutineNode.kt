/*
 * Links nested scroll nodes into a parent chain and passes scroll amounts along it. o reads the
 * nearest ancestor published under nestedScrollKey and stores it in parentState. The node
 * publishes itself under the same key, so its descendants find it. In c the parent takes its share
 * before scrollDispatcher gets the rest; in b scrollDispatcher goes first and the parent gets what
 * remains.
 */
package unnamed

class NestedScrollCoroutineNode(
    val connection: nt5,
    val scrollDispatcher: _l_,
) : ll5<NestedScrollCoroutineNode>,
    nl5,
    mt5 {

    init {
        // Hands the connection a wrapper around this node as soon as it is built, before any
        // parent is known.
        connection.a = rt5(this)
    }

    val parentState: jr5<Any?> = androidx.compose.runtime.i.d(null)

    val scopeInternal: oi1
        get() {
            // Walks up to the root, so every node in a chain answers with the root connection's b
            // and throws the error below when that is null.
            val parent = getParent()
            if (parent != null) return parent.scopeInternal
            return connection.b ?: error(
                "in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first."
            )
        }

    fun getParent(): NestedScrollCoroutineNode? =
        (parentState as gx7<NestedScrollCoroutineNode?>).value

    /**
     * Recurses up to the root; a node with no parent uses lz5.b as the parent's share.
     */
    fun dispatchPreScroll(source: Int, available: Long, scrollScope: Long): Long {
        val consumedByParent = getParent()?.dispatchPreScroll(
            source,
            available = lz5.e(available, lz5.b),
            scrollScope = lz5.d(scrollScope, lz5.b),
        ) ?: lz5.b
        return lz5.e(lz5.b, consumedByParent)
    }

    fun dispatchPostScroll(source: Int, scrollScope: Long): Long {
        val consumedByParent = getParent()?.dispatchPostScroll(source, scrollScope) ?: lz5.b
        lz5.d(scrollScope, consumedByParent)
        return lz5.e(consumedByParent, lz5.b)
    }

    override suspend fun b(consumed: Long, available: Long): u49 {
        // Each Long packs two Float bit patterns, the first in the upper 32 bits and the second in
        // the lower 32. Example: available (10, 4) with parentAvailable (6, 4) hands the parent
        // (4, 0).
        val parentAvailable = (scrollDispatcher.b(consumed, available) as u49).a
        val parent = getParent()
        val consumedByParent = if (parent == null) {
            u49.b
        } else {
            // Hand the parent what is left of the available velocity
            parent.b(
                u49.a(consumed, parentAvailable),
                v49.a(
                    Float.fromBits((available shr 32).toInt()) - Float.fromBits((parentAvailable shr 32).toInt()),
                    Float.fromBits((available and 0xffffffffL).toInt()) - Float.fromBits((parentAvailable and 0xffffffffL).toInt()),
                ),
            ).a
        }
        return u49(u49.a(parentAvailable, consumedByParent))
    }

    override suspend fun c(available: Long): u49 {
        val parent = getParent()
        val consumedByParent = if (parent == null) u49.b else parent.c(available).a
        // Example: available (10, 0) of which the parent takes (3, 0) leaves (7, 0) for
        // scrollDispatcher. Without a parent, u49.b is used as the parent's share.
        val remaining = v49.a(
            Float.fromBits((available shr 32).toInt()) - Float.fromBits((consumedByParent shr 32).toInt()),
            Float.fromBits((available and 0xffffffffL).toInt()) - Float.fromBits((consumedByParent and 0xffffffffL).toInt()),
        )
        val consumed = (scrollDispatcher.c(remaining) as u49).a
        return u49(u49.a(consumedByParent, consumed))
    }

    override val key: ur6<NestedScrollCoroutineNode>
        get() = vt5.nestedScrollKey
    override val value: NestedScrollCoroutineNode
        get() = this

    /**
     * Stores the nearest ancestor node, or null at the top of the chain, and copies it into
     * connection.c so the connection sees the same parent.
     */
    override fun o(scope: pl5) {
        val parent = scope.a(vt5.nestedScrollKey) as NestedScrollCoroutineNode?
        (parentState as gx7<NestedScrollCoroutineNode?>).value = parent
        connection.c = getParent()
    }
}
