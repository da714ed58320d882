/*
 * Attaches a composition to a ViewGroup host and returns the jo9 that owns it. On the first call
 * only, it starts a conflated channel drained by a coroutine on fj.p's context, and adds an xp3
 * built from that channel to ax7.i under ax7.c's lock. It then reuses the host's first child when
 * that child is an fg, or adds a new fg. It tags that view with one jo9, which later calls reuse,
 * and passes v to it through g.
 */
package unnamed

import android.os.Build
import android.util.Log
import android.view.ViewGroup
import androidx.compose.ui.R
import java.util.Collections
import java.util.WeakHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object ComposeWrapper {
    @JvmField
    val wrapContentParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT)

    @JvmStatic
    fun wrapComposition(container: a0, h: h91, v: v71): jo9 {

        // Runs only on the first call.
        if (yp3.a.compareAndSet(false, true)) {
            // CONFLATED keeps only the newest unsent action, so actions queued faster than the
            // loop runs are lost except the latest.
            val em = Channel<() -> Unit>(Channel.CONFLATED)
            CoroutineScope(fj.p.value as CoroutineContext).launch {
                for (fb in em) {
                    fb.invoke()
                }
            }
            val xp = xp3(em)
            synchronized(ax7.c) {
                ax7.i = ax7.i + xp
            }
            ax7.a()
        }

        // When children exist they are kept, and a first child that is not an fg yields null, so a
        // new fg is appended after them.
        var fg1 = if (container.childCount > 0) {
            val childAt = container.getChildAt(0)
            childAt as? fg
        } else {
            container.removeAllViews()
            null
        }

        if (fg1 == null) {
            fg1 = fg(container.context)
            container.addView(fg1.view, wrapContentParams)
        }

        // On API 29+ with attribute data present, inspector info is switched on by reflection.
        if (Build.VERSION.SDK_INT >= 29) {
            if (!mo9.a.a(fg1).isEmpty()) {
                fg1.setTag(R.id.inspection_slot_table_set, Collections.newSetFromMap(WeakHashMap<Any, Boolean>()))
                try {
                    val declaredField = eb4::class.java.getDeclaredField("isDebugInspectorInfoEnabled")
                    declaredField.isAccessible = true
                    declaredField.setBoolean(null, true)
                } catch (e: Exception) {
                    Log.w("Wrapper", "Could not access isDebugInspectorInfoEnabled. Please set explicitly.")
                }
            }
        }

        val q = q91(h, tx8(fg1!!.root))

        // The tag makes repeat calls on the same host return the same jo9. q is built on every
        // call but used only when no tag exists yet.
        val wrappedComposition = fg1!!.view.getTag(R.id.wrapped_composition_tag) as? jo9
            ?: jo9(fg1, q).apply {
                fg1.view.setTag(R.id.wrapped_composition_tag, this)
            }

        wrappedComposition.g(v)

        return wrappedComposition
    }
}
