/*
 * Builds a modifier for composition and keeps two remembered values across recompositions: a scope
 * holder created once from lo2.f, and a nullable gx3 state. Both are passed with producer to lo2.a
 * and lo2.c. When enabled, lb8.a adds a further element to the base modifier; otherwise the base
 * modifier is returned unchanged. The companion functions emit through producer.b and keep the
 * state in step, so at most one gx3 is held at a time.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf

class ImageDuplicateEffect(
    val producer: eq5,
    val enabled: Boolean,
) : Function3<kl5, Composer, Int, kl5> {
    override fun invoke(
        modifier: kl5,
        composer: Composer,
        changed: Int,
    ): kl5 {
        // Three groups open here; they are closed at 205, 207 and 229, and this nesting must stay
        // balanced.
        composer.startReplaceableGroup(1294013553)
        composer.startReplaceableGroup(773894976)
        composer.startReplaceableGroup(-492369756)
        var scopeHolder = composer.rememberedValue()
        // Composer.Empty marks the first composition, so the holder is made once and reused after
        // that.
        if (scopeHolder === Composer.Empty) {
            val newScope = lo2.f(ir2.c, composer)
            val canceller = x91(newScope)
            composer.updateRememberedValue(canceller)
            scopeHolder = canceller
        }
        composer.endReplaceableGroup()
        val stateHolder = (scopeHolder as x91).c
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(-492369756)
        var rememberedState = composer.rememberedValue()
        if (rememberedState === Composer.Empty) {
            // A null value means no gx3 is currently held.
            rememberedState = mutableStateOf<gx3?>(null)
            composer.updateRememberedValue(rememberedState)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val traceState = rememberedState as jr5<gx3?>

        lo2.a(producer, kx3(traceState, producer), composer)

        lo2.c(lx3(enabled, traceState, producer, null), composer, enabled)

        val base = kl5.a.c
        val result = if (enabled) {
            lb8.a(base, producer, mx3(stateHolder, producer, traceState, null))
        } else {
            base
        }
        composer.endReplaceableGroup()
        return result
    }

    companion object {

        // Emits a new interaction only when none is active yet.
        @JvmStatic
        suspend fun initState(producer: eq5, traceState: jr5<gx3?>) {
            // The null check stops a second gx3 from being emitted while one is still held.
            if (traceState.value == null) {
                val trace = gx3()
                producer.b(trace)
                traceState.value = trace
            }
        }

        // Emits the end of the active interaction, if any, and forgets it.
        @JvmStatic
        suspend fun clearState(producer: eq5, traceState: jr5<gx3?>) {
            // Nothing is emitted when no gx3 is held.
            traceState.value?.let { trace ->
                producer.b(hx3(trace))
                traceState.value = null
            }
        }
    }
}
