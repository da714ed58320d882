/*
 * Stands in for R8-renamed Compose runtime internals that the composer pieces in unnamed/ name:
 * the composable-lambda holder, movable content with its locals and state reference, and the
 * observer of children composing, and the setting of a node's modifier (members called only).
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
