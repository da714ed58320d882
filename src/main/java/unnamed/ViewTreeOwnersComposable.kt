/*
 * Composable lambda that gets the current View, reuses or creates the one ViewTreeOwners
 * registered for it, ties it to a disposable effect, and returns a remembered
 * ViewTreeOwnersModifier. The outer replaceable group wraps the whole call, and the inner groups
 * split the lookup and effect from the remember step. The Composer's slot order therefore has to
 * stay as written.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalView
import kotlin.jvm.internal.Lambda

class ViewTreeOwnersComposable(arity: Int) : Lambda<Any?>(arity), Function3<Any?, Composer, Int, Any?> {

    @OptIn(InternalComposeApi::class)
    override fun invoke(modifier: Any?, composer: Composer, changed: Int): Any? {
        composer.startReplaceableGroup(359872873)
        composer.startReplaceableGroup(-1366542614)
        val view = composer.consume(LocalView)

        // One ViewTreeOwners instance is shared per view
        val activeViewTreeOwnersMap = ViewTreeOwners.activeViewTreeOwnersMap
        // Locks the shared map so two compositions for the same view cannot both create an
        // instance.
        val viewTreeOwners = synchronized(activeViewTreeOwnersMap) {
            activeViewTreeOwnersMap[view] ?: ViewTreeOwners(view).also {
                activeViewTreeOwnersMap[view] = it
            }
        }

        DisposableEffectHelper.disposableEffect(viewTreeOwners, ViewTreeOwnersEffect(viewTreeOwners, view), composer)
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(1157296644)
        val ownersChanged = composer.changed(viewTreeOwners)
        var remembered = composer.rememberedValue()
        // Rebuilt only when the owners object changed or nothing was remembered yet.
        if (ownersChanged || remembered === Composer.Empty) {
            remembered = ViewTreeOwnersModifier(viewTreeOwners.viewTreeOwnersComposable)
            composer.updateRememberedValue(remembered)
        }
        composer.endReplaceableGroup()
        val result = remembered as ViewTreeOwnersModifier
        composer.endReplaceableGroup()
        return result
    }
}
