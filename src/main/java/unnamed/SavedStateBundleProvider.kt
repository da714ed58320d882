/*
 * Supplies a Bundle snapshot of a StateRegistry's values to the Android saved-state system.
 * saveState merges restoredValues with the current results of each key's value providers and
 * checks each non-null value with canBeSaved. It then stores each key's list as a parcelable
 * ArrayList under that key.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.savedstate.SavedStateRegistry

internal class SavedStateBundleProvider(
    private val registry: StateRegistry
) : SavedStateRegistry.SavedStateProvider {

    // Merges the restored values with the current provider values and packs them into a bundle
    @Suppress("UNCHECKED_CAST")
    override fun saveState(): Bundle {
        val registry = registry
        val restored = registry.restoredValues
        val saved: Map<String, List<Any?>>? = run {
            if (restored == null && registry.valueProviders == null) {
                return@run emptyMap()
            }
            val restoredSize = restored?.size ?: 0
            val providersSize = registry.valueProviders?.size ?: 0
            val map = HashMap<String, List<Any?>>(restoredSize + providersSize)
            // Restored entries are copied first, so provider results replace restored lists for
            // the same key.
            restored?.forEach { key, list ->
                map[key] = list
            }
            val providers = registry.valueProviders
            providers?.forEach { (key, list) ->
                if (list.size != 1) {
                    // With zero or several providers, every result is kept, nulls included, so the
                    // list length equals the provider count.
                    val values = ArrayList<Any?>(list.size)
                    for (index in 0 until list.size) {
                        val value = list[index].invoke()
                        if (value != null && !registry.canBeSaved(value)) {
                            raiseError(cannotBeSavedMessage(value))
                            return@run null
                        }
                        values.add(value)
                    }
                    map[key] = values
                } else {
                    // With a single provider, a null result keeps any restored list for the key:
                    // for example, restored a=[x] plus one provider returning null saves a=[x].
                    val value = list[0].invoke()
                    if (value != null) {
                        if (!registry.canBeSaved(value)) {
                            raiseError(cannotBeSavedMessage(value))
                            return@run null
                        }
                        map[key] = listOf(value)
                    }
                }
            }
            map
        }

        val result = Bundle()
        val iterator = saved!!.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val values = entry.value

            // Lists that are already ArrayList instances are put directly; others, such as
            // single-value lists, are copied first.
            val arrayList = when (values) {
                is ArrayList<*> -> values as ArrayList<Parcelable>
                else -> ArrayList(values) as ArrayList<Parcelable>
            }
            result.putParcelableArrayList(entry.key, arrayList)
        }
        return result
    }
}
