/*
 * Stands in for R8-renamed Compose runtime internals that the composer pieces in unnamed/ name:
 * the composable-lambda holder, movable content with its locals and state reference, and the
 * observer of children composing, the setting of a node's modifier, and the queue of operations
 * for the applier with the reader position it is written from (members called only).
 */
package unnamed

import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.RecomposeScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

typealias InvalidationScope = RecomposeScope

typealias ComposableBlock = Function<*>

/** A composable lambda's key, its current block, whether it is tracked, and the scopes that read it. */
class LambdaHolder(val key: Int, var block: ComposableBlock?, val tracked: Boolean) {
    var scope: RecomposeScope? = null
    var scopes: MutableList<RecomposeScope>? = null
}

typealias KeyedLambda = LambdaHolder

/** Content that can move in the composition: a body taking its parameter, the composer and change flags. */
class ContentSlot<P>(@JvmField val content: (P, androidx.compose.runtime.a, Int) -> Unit)

/** The composition locals that movable content is run with. */
class LocalsMap(@JvmField val values: List<ProvidedValue<*>>)

/** Movable content with the parameter and locals it was composed with. */
class ContentReference(
    @JvmField val content: ContentSlot<Any?>,
    @JvmField val parameter: Any?,
    @JvmField val locals: LocalsMap,
)

/** Told when a child starts and is done composing. */
interface ComposingObserver {
    fun start()
    fun done()
}

typealias ModifierChain = Modifier

/** The updater scope a node's content lambda is called in: its composer. */
class ComposerScope(@JvmField val composer: androidx.compose.runtime.a)

object ModifierResolver {
    /** The modifier with its composed parts built in this composition. */
    fun resolve(modifier: Modifier, composer: androidx.compose.runtime.a): Modifier = composer.composer.materialize(modifier)
}

/** A UI node as the content lambdas set it up. */
interface UiNode {
    var modifier: Modifier

    object Setters {
        @JvmField
        val SET_MODIFIER: UiNode.(Modifier) -> Unit = { modifier = it }
    }
}

object NodeUpdater {
    /** Applies the value to the node when it is new or changed since the last composition. */
    fun <T> set(setter: UiNode.(T) -> Unit, composer: androidx.compose.runtime.a, value: T) {
        val current = composer.composer
        if (current.inserting || current.rememberedValue() != value) {
            current.updateRememberedValue(value)
            current.apply(value, setter)
        }
    }
}

/** An operation queued for the applier: how many int (startIndex) and object arguments it takes. */
class QueuedOp(@JvmField val startIndex: Int, @JvmField val objects: Int)

object Ops {
    @JvmField val Skip = QueuedOp(1, 0)
    @JvmField val InsertNodes = QueuedOp(0, 1)
    @JvmField val Remove = QueuedOp(2, 0)
    @JvmField val MoveNodes = QueuedOp(3, 0)
    @JvmField val Seek = QueuedOp(1, 0)
    @JvmField val Emitted = QueuedOp(0, 0)
    @JvmField val InsertGroup = QueuedOp(0, 1)
}

/** Queued operations with their int and object arguments, each op's arguments after the ones before. */
class OpQueue {
    @JvmField val groups = ArrayList<QueuedOp>()
    @JvmField var ints = IntArray(16)
    @JvmField var intPos = 0
    @JvmField var objects = arrayOfNulls<Any>(16)
    @JvmField var objectPos = 0

    val groupDepth: Int get() = groups.size

    fun push(op: QueuedOp) {
        groups.add(op)
        intPos += op.startIndex
        objectPos += op.objects
        if (intPos > ints.size) ints = ints.copyOf(maxOf(intPos, ints.size * 2))
        if (objectPos > objects.size) objects = objects.copyOf(maxOf(objectPos, objects.size * 2))
    }

    object Inserter {
        /** Sets object argument [parameter] of the op pushed last. */
        fun insert(queue: OpQueue, parameter: Int, value: Any?) {
            val op = queue.groups[queue.groupDepth - 1]
            queue.objects[queue.objectPos - op.objects + parameter] = value
        }
    }
}

class ChangeBuffer(@JvmField val ops: OpQueue = OpQueue())

class IntValueStack {
    private val values = ArrayList<Int>()

    fun push(value: Int) {
        values.add(value)
    }

    /** The top value, or [default] when the stack is empty. */
    fun peek(default: Int): Int = if (values.isEmpty()) default else values[values.size - 1]
}

/** A group's place in the slot table that stays with it when groups before it move. */
class GroupAnchor(@JvmField var location: Int)

/** The reader's position: current group g, parent i, group count c_3, and anchors of groups. */
class GroupReader {
    @JvmField var g = 0
    @JvmField var i = -1
    @JvmField var c_3 = 0
    private val anchors = HashMap<Int, GroupAnchor>()

    fun a(index: Int): GroupAnchor = anchors.getOrPut(index) { GroupAnchor(index) }
}
