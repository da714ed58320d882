/*
 * Builds the modifier inside one outer composer group. Inside that group it remembers a scope
 * holder, then remembers a handler keyed on that scope. Finally it chains the handler after the
 * input modifier once applyModifier has processed it.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

// Modifier factory: remembers a coroutine scope and a SizeChangeHandler bound to it
internal class ComposableRememberLambda(
    val sizeState: State<PackedSize>,
) : Lambda<Modifier>(3), Function3<Modifier, Composer, Int, Modifier> {

    override fun invoke(p1: Modifier, p2: Composer, p3: Int): Modifier {
        p2.startReplaceableGroup(-843180607)
        p2.startReplaceableGroup(773894976)
        p2.startReplaceableGroup(-492369756)
        // On first composition the slot holds Composer.Empty, so one ScopeHolder is created and
        // stored, and later recompositions reuse it.
        var scopeHolder = p2.rememberedValue()
        if (scopeHolder === Composer.Empty) {
            val holder = ScopeHolder(createCompositionScope(CoroutineContexts.empty, p2))
            p2.updateRememberedValue(holder)
            scopeHolder = holder
        }
        p2.endReplaceableGroup()
        val scope = (scopeHolder as ScopeHolder).scope
        p2.endReplaceableGroup()

        p2.startReplaceableGroup(1157296644)
        val scopeChanged = p2.changed(scope)
        var sizeChangeHandler = p2.rememberedValue()
        // The handler is rebuilt on first run or whenever the scope instance changes, so it never
        // holds an outdated scope.
        if (scopeChanged || sizeChangeHandler === Composer.Empty) {
            sizeChangeHandler = SizeChangeHandler(sizeState, scope)
            p2.updateRememberedValue(sizeChangeHandler)
        }
        p2.endReplaceableGroup()

        val result = applyModifier(p1, null, 61439)
            .then(sizeChangeHandler as SizeChangeHandler)
        // Closes the outermost group opened first; every start call here must stay paired with its
        // end call in this order.
        p2.endReplaceableGroup()
        return result
    }
}
