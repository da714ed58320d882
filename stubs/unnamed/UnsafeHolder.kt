/*
 * Stands in for the stdlib's renamed holder of sun.misc.Unsafe that SafeLazyImpl calls for its
 * compare-and-swap of the lazy value: UNSAFE is the JVM's instance, read from theUnsafe.
 */
package unnamed

import sun.misc.Unsafe

object UnsafeHolder {
    @JvmField
    val UNSAFE: Unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").let {
        it.isAccessible = true
        it.get(null) as Unsafe
    }
}
