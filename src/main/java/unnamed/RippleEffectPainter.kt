/*
 * Paints a RippleRenderer through the Painter API and hosts a child composition that builds the
 * renderer's tree. Ripple pushes the name and the start and end values into the renderer, and
 * creates or reuses a composition whose applier writes into renderer.root. onDraw then draws the
 * renderer with the painter's own alpha and colour filter.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection

/**
 * [Painter] that draws the content of a [RippleRenderer], mirrored horizontally in RTL layouts
 * when [mirrorRtl] is set.
 */
internal class RippleEffectPainter :
    Painter() {


    /** Whether the content is mirrored horizontally in RTL layouts. */
    val mirrorRtl = mutableStateOf(false)

    /**
     * Shared by onDraw and the child composition built in Ripple.
     */
    private val renderer = RippleRenderer()

    /**
     * Reused across recompositions until it is disposed, then replaced with a new one.
     */
    private var composition: Composition? = null

    private var colorFilter: ColorFilter? = null

    /**
     * It is read in onDraw and set to true whenever the renderer invalidates, so each invalidation
     * schedules another draw.
     */
    private val pendingStart = mutableStateOf(true)

    init {
        renderer.onInvalidate = {
            pendingStart.value = true
        }
    }

    var alpha = 1f

    /**
     * Returning true tells Painter that this painter applies the alpha itself.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    /**
     * Returning true means the filter is applied in onDraw and not by the base class.
     */
    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    val size = mutableStateOf(Size.Zero)


    override val intrinsicSize: Size
        get() = size.value


    override fun DrawScope.onDraw() {

        // A filter set through applyColorFilter takes priority over the renderer's own filter.
        val cf = colorFilter ?: renderer.colorFilter
        // The content is mirrored only when mirrorRtl is set and the layout is RTL. It is scaled
        // by -1 on x around the centre, so with a width of 100, a point at x=10 is drawn at x=90.
        if (mirrorRtl.value && layoutDirection == LayoutDirection.Rtl) {
            with(center) {
                withTransform({
                    scale(-1f, 1f, this@with)
                }) {
                    renderer.draw(this@onDraw, alpha, cf)
                }
            }
        } else {
            renderer.draw(this@onDraw, alpha, cf)
        }

        // Cleared after the frame is drawn. Checking first avoids writing state that has not
        // changed.
        if (pendingStart.value) {
            pendingStart.value = false
        }
    }


    /**
     * Changing the start or end value marks the renderer dirty and fires onInvalidate only when
     * the new value differs from the current one. The content block is given the renderer's stored
     * values.
     */
    @Composable
    fun Ripple(name: String, startValue: Float, endValue: Float, content: RippleStyle, composer: Composer, changed: Int) {
        val root = renderer.root
        root.name = name
        root.invalidate()
        if (renderer.startValue != startValue) {
            renderer.startValue = startValue
            renderer.dirty = true
            renderer.onInvalidate()
        }


        if (renderer.endValue != endValue) {
            renderer.endValue = endValue
            renderer.dirty = true
            renderer.onInvalidate()
        }

        val parent = rememberCompositionContext()
        val composition = this.composition.let {
            // A disposed composition cannot be used again, so a new one is built over the same
            // root.
            if (it == null || it.isDisposed) {
                CompositionImpl(parent, RippleApplier(root))
            } else {
                it
            }
        }
        this.composition = composition
        composition.setContent {
            content(renderer.startValue, renderer.endValue)
        }
        // Keyed on the composition, so when a new one replaces it, the old one is disposed; the
        // current one is disposed when Ripple leaves composition.
        DisposableEffect(composition) {
            onDispose { composition.dispose() }
        }
    }
}
