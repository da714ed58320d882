/*
 * Contract that resolves a ResourceKey to a value of the caller's chosen type.
 */
package unnamed

interface ResourceResolver {
    fun <T> resolve(id: ResourceKey): T
}
