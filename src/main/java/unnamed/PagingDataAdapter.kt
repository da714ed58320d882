/*
 * Backs a RecyclerView with the paging differ lw, which holds the item snapshot and load states
 * and reports list changes to this adapter through AdapterListUpdateCallback. The constructor
 * wires up observers and exposes the differ's load-state flow. getItem and getItemCount read the
 * snapshot and fall back to h when there is none.
 */
package unnamed

import android.os.Build
import kotlinx.coroutines.flow.Flow as v93
import android.util.Log
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * [RecyclerView.Adapter] that presents paged items held by an [lw] differ.
 * Stable ids are not supported.
 */
abstract class PagingDataAdapter<T, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {

    // True once a state restoration policy has been set through the public setter.
    var stateRestorationPrevented = false

    val pager: lw<T> = lw(diffCallback, AdapterListUpdateCallback(this), l55.a, yc2.a)

    val loadStateFlow: v93<v41>

    init {
        // Calls super directly to start as PREVENT, so stateRestorationPrevented stays false until
        // the overriding setter is used.
        super.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT)
        registerAdapterDataObserver(a66(this))
        val loadStateListener = b66(this)
        // The differ's internal load-state listener is attached only once; the adapter's listener is added after it.
        val parentListener = pager.k
        // Attaches the internal listener only while k is empty, then hands it the current load
        // state if one exists.
        if (parentListener.get() == null) {
            val internalListener = pager.m
            parentListener.set(internalListener)
            val stateCollection = pager.h.e
            stateCollection.a.c.add(internalListener)
            val current = stateCollection.b.value
            if (current != null) {
                internalListener.invoke(current)
            }
        }
        pager.l.add(loadStateListener)
        loadStateFlow = pager.j
    }

    /**
     * Returns the item at [position], or null when it is not loaded.
     */
    @Suppress("UNCHECKED_CAST")
    fun getItem(position: Int): T {
        val differ = pager
        val inGetItem = differ.e
        val item: Any? = try {
            // Loops until c replaces the value just read with true.
            do {
                val current = inGetItem.value
            } while (!inGetItem.c(current, true))
            differ.f = position
            val snapshot = differ.g.get()
            if (snapshot != null) {
                var found: Any? = null
                if (position >= 0 && position < snapshot.size) {
                    // Maps the position into the loaded part. For example, b() = 10 makes position
                    // 12 index 2; an index outside 0 until a() leaves the result null.
                    val index = position - snapshot.b()
                    if (index >= 0 && index < snapshot.a()) {
                        found = snapshot.getItem(index)
                    }
                } else {
                    SizeMessages.finish(snapshot.size, MessageBuilders.start(position, "Index: ", ", Size: "))
                }
                found
            } else {
                // Without a snapshot, the request goes to h.
                differ.h.b(position)
            }
        } finally {
            // Runs in finally so the flag goes back to false even when the read throws.
            do {
                val current = inGetItem.value
            } while (!inGetItem.c(current, false))
        }
        return item as T
    }

    /**
     * Uses the snapshot's size, or the size of h.d before any snapshot exists.
     */
    final override fun getItemCount(): Int =
        pager.g.get()?.size ?: pager.h.d.size

    fun refresh() {
        val presenter = pager.h
        if (Build.ID != null && Log.isLoggable("Paging", Log.DEBUG)) {
            Log.d("Paging", "Refresh signal received", null)
        }
        presenter.c.a()
    }

    final override fun setHasStableIds(hasStableIds: Boolean) {
        throw UnsupportedOperationException("Stable ids are unsupported on PagingDataAdapter.")
    }

    final override fun setStateRestorationPolicy(strategy: RecyclerView.Adapter.StateRestorationPolicy) {
        stateRestorationPrevented = true
        super.setStateRestorationPolicy(strategy)
    }
}
