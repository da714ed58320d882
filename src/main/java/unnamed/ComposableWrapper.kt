/*
 * Captures every argument of one ComposableRenderer call so the composer can replay it later with
 * a new Composer. The captured changed mask gets bit 0x01 set, and the defaults mask passes
 * through unchanged.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import kotlin.jvm.internal.Lambda

internal class ComposableWrapper(
    val content: () -> Unit,

    val modifier: Modifier,

    val enabled: Boolean,

    val colors: ButtonColors,

    val interactionSource: MutableInteractionSource,

    val shape: Shape,

    val border: BorderStroke,

    val elevation: ButtonElevation,

    val textStyle: TextStyle,

    val density: ScopeValue,

    val changed: Int,

    val defaults: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * The p2 argument is ignored; only the two captured masks reach ComposableRenderer.
     */
    override fun invoke(p1: Composer, p2: Int) {
        ComposableRenderer(
            content,
            modifier,
            enabled,
            colors,
            interactionSource,
            shape,
            border,
            elevation,
            textStyle,
            density,
            p1,
            changed or 0x01,
            defaults,
        )
    }
}
