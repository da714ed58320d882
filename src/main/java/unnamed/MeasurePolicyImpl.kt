/*
 * Builds the measure result from constraints alone, passing two values read from them, together
 * with it2.c and uv.i, to scope.w.
 */
package unnamed

object MeasurePolicyImpl : z95 {
    override fun a(
        scope: `fr4$k`,
        measurables: mr5.a,
        constraints: Long,
    ): aa5 {
        val width = le1.g(constraints)
        val height = le1.f(constraints)
        val placementBlock = uv.i
        return scope.w(width, height, it2.c, placementBlock)
    }
}
