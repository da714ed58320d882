/*
 * Passes 0 to HolderBase and owns two separate ObjectBuffer instances.
 */
package unnamed

class DoubleBufferHolder : HolderBase(0) {
    val primaryBuffer = ObjectBuffer()
    val secondaryBuffer = ObjectBuffer()
}
