/*
 * Builds the component graph by passing the five parameter slots, in order, to
 * DatabaseHelperFactory.
 */
package unnamed

class HelperComponentFactory : ComponentGraph.ComponentFactory2 {
    override fun create(params: ComponentGraph.ComponentParams): ComponentGraph {
        return DatabaseHelperFactory(
            params.first,
            params.second,
            params.third,
            params.fourth,
            params.fifth,
        )
    }
}
