/*
 * Hands its builder and node array straight to df6, with V repeated.
 */
package unnamed

class ArrayBackedMap<K, V>(
    builder: cf6<K, V>,
    nodes: Array<js8>
) : df6<K, V, V>(
    builder, nodes
)
