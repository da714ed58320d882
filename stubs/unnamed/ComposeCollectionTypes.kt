/*
 * Stand-ins for R8-renamed library internals (Compose runtime/UI and kotlinx.collections.immutable)
 * that files in unnamed/ call and no served artifact holds; only the members called, plain bodies.
 */
package unnamed

/** Compose's R8-renamed nested value type `yv.b` (ComposableRestartLambda's content maps one to another). */
class yv {
    class b
}

/** A renamed composable's value passed on by ComposableRestartLambda. */
class pg1

/** The R8-renamed composable that ComposableRestartLambda restarts. */
object vu7 {
    @JvmStatic
    fun a(modifier: i74, options: kl5, composable: pg1, composer: androidx.compose.runtime.a, changed: Int) {
    }
}

/** Kotlin's lambda base as R8 renames it: [arity] is the number of parameters. */
abstract class fq4(@JvmField val arity: Int)

/** The renamed observable that BindingLambda remembers a binding for. */
class fc3

/** The renamed remembered binding over an [fc3]. */
class mc3(@JvmField val observable: fc3)

/** An R8-merged side effect over an [mc3]; [kind] picks the case. */
class kc3(@JvmField val state: mc3, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}

/** kotlinx.collections.immutable's renamed map builder (ArrayBackedMap's builder). */
open class cf6<K, V>

/** A renamed trie-path entry of kotlinx.collections.immutable. */
open class js8

/** kotlinx.collections.immutable's renamed base of the builder's entry/value iterators. */
open class df6<K, V, T>(@JvmField val builder: cf6<K, V>, @JvmField val path: Array<js8>)

/** kotlinx.collections.immutable's ImmutableSet under its renamed name. */
interface FrozenSet<out E> : Set<E>

/** kotlinx.collections.immutable's trie node under its renamed name; the builder's calls have plain bodies. */
open class TrieNode<out K, out V> {
    fun containsKey(hash: Int, shift: Int, key: @UnsafeVariance K): Boolean = false

    operator fun get(hash: Int, shift: Int, key: @UnsafeVariance K): V? = null

    fun put(hash: Int, key: @UnsafeVariance K, value: @UnsafeVariance V, shift: Int, builder: PersistentHashMapBuilder<@UnsafeVariance K, @UnsafeVariance V>): TrieNode<K, V> = this

    fun mergeFrom(other: TrieNode<@UnsafeVariance K, @UnsafeVariance V>, shift: Int, counter: DeltaCounter, builder: PersistentHashMapBuilder<@UnsafeVariance K, @UnsafeVariance V>): TrieNode<K, V> = this

    fun removeEntry(hash: Int, key: @UnsafeVariance K, value: @UnsafeVariance V, shift: Int, builder: PersistentHashMapBuilder<@UnsafeVariance K, @UnsafeVariance V>): TrieNode<K, V>? = this

    fun remove(hash: Int, key: @UnsafeVariance K, shift: Int, builder: PersistentHashMapBuilder<@UnsafeVariance K, @UnsafeVariance V>): TrieNode<K, V>? = this

    companion object {
        @JvmField
        val EMPTY = TrieNode<Nothing, Nothing>()
    }
}

/** kotlinx.collections.immutable's persistent map: its root [node] and [size]. */
open class PersistentMap<K, V>(@JvmField val node: TrieNode<K, V>, @JvmField val size: Int) {
    open fun containsKey(key: K): Boolean = false

    /** Its mutable builder. */
    interface Builder<K, V> {
        fun build(): PersistentMap<K, V>
    }
}

/** kotlinx.collections.immutable's per-level trie node iterator. */
abstract class NodeIterator<K, V, T>

/** The key-yielding [NodeIterator]. */
class NodeKeyIterator<K, V> : NodeIterator<K, V, K>()

/** kotlinx.collections.immutable's key iterator over a trie walked through [path]. */
class KeysIterator<K, V>(@JvmField val node: TrieNode<K, V>, @JvmField val path: Array<NodeIterator<K, V, K>>) : Iterator<K> {
    override fun hasNext(): Boolean = false

    override fun next(): K = throw NoSuchElementException()
}

/** Compose UI's WrappedComposition under its R8 names: [c] is its owner. */
open class WrappedComposition(@JvmField val c: Owner) {
    /** The owner view; [o] is the signal of its content being set. */
    open class Owner(@JvmField val o: Signal)

    open class Signal {
        open suspend fun a() {
        }
    }
}

/** media3-effect's renamed frame-processing graph; [InputHandler] is its input side. */
class FrameProcessingGraph {
    interface InputHandler {
        // Plain bodies: the frame steps FrameSinkAdapter overrides.
        fun enqueue(inputFrame: InputFrame) {}
        fun onStart() {}
        fun onStop() {}
    }
}

/** media3-effect's renamed input frame format. */
class FrameFormat

/** media3-effect's renamed color info of a queued bitmap. */
class FrameColorInfo

/** media3-effect's renamed listener of processed output frames. */
interface OutputListener
