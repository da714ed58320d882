/*
 * Runs as a three-argument composable body: it resolves the stored modifier chain against the
 * second argument and passes the result to NodeUpdater with the SET_MODIFIER setter, between calls
 * to composer.q and composer.D.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ContentComposableLambda(@JvmField val modifier: ModifierChain) :
    Lambda<Any?>(3),
    Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = (p1 as ComposerScope).composer
        val current = p2 as androidx.compose.runtime.a
        (p3 as Number).toInt()
        val resolved = ModifierResolver.resolve(modifier, current)
        // Apply the resolved modifier inside its own group
        composer.q(509942095)
        NodeUpdater.set(UiNode.Setters.SET_MODIFIER, composer, resolved)
        composer.D()
        return Unit
    }
}
