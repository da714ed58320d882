package unnamed

import androidx.compose.runtime.e

/** Sentinel key used by lambda memoization helpers. */
val sentinelKey: Any = Any()

/** Shifts [i] left by three bits per slot of [l], plus one. */
fun computeShift(i: Int, l: Int): Int {
    // Example: i = 1, l = 12 gives a shift of (2 * 3 + 1) = 7, so the result is 128.
    return i shl ((l % 10) * 3 + 1)
}

/**
 * Returns the lambda holder remembered for [key], creating it on first use.
 * When a non-null block is replaced in a tracked holder, its scopes are invalidated.
 */
fun rememberUpdatedLambda(
    composer: androidx.compose.runtime.a,
    key: Int,
    block: ComposableBlock,
): LambdaHolder {
    composer.v(key.rotateLeft(1), sentinelKey)
    val current = composer.r()
    val c: LambdaHolder
    // An empty slot means first use, so a tracked holder is created and stored.
    if (current === androidx.compose.runtime.a.a_2.a) {
        c = LambdaHolder(key, block, true)
        composer.m(c)
    } else {
        c = current as LambdaHolder
        if (c.block != block) {
            val prev = c.block
            c.block = block
            // Scopes are invalidated only if a previous block existed and the holder is tracked.
            // They are cleared afterwards so each is invalidated once.
            if (prev != null && c.tracked) {
                c.scope?.let { subLambda ->
                    subLambda.invalidate()
                    c.scope = null
                }
                c.scopes?.let { list ->
                    val iter = list.iterator()
                    while (true) {
                        if (iter.hasNext()) {
                            val mem = iter.next()
                            (mem as InvalidationScope).invalidate()
                        } else break
                    }
                    list.clear()
                }
            }
        }
    }
    composer.C()
    return c
}

fun isSameComposition(appliedComposition: InvalidationScope?, composition: InvalidationScope?): Boolean {
    // A null applied composition always counts as the same composition.
    if (appliedComposition == null) return true
    if (appliedComposition is e && composition is e) {
        if (!appliedComposition.a() || appliedComposition === composition || appliedComposition.c == composition.c) return true
        else return false
    } else return false
}
