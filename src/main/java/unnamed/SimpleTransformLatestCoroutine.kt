package unnamed

/**
 * Passes the values of [upstream] to [transform], which emits through a collector bound to the
 * producer scope.
 */
class SimpleTransformLatestCoroutine(
    val upstream: v93<Any?>,
    val transform: suspend w93<Any?>.(value: Any?) -> Unit,
) {
    suspend fun run(scope: ut7<Any?>) {
        // One collector bound to scope is shared by every transform call.
        val collector = gx0<Any?>(scope)
        fa3.h(upstream, SimpleTransformInnerCoroutine(transform, collector)::invoke)
    }
}
