/*
 * Lazily gets a ViewModel from a ViewModelProvider built from the supplied store, factory and
 * extras, and caches it after the first successful get so later reads skip the producers.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ViewModelLazy<VM : ViewModel> (
    private val owner: KClass<VM>,
    private val storeProducer: () -> ViewModelStore,
    private val factoryProducer: () -> ViewModelProvider.Factory,
    private val extrasProducer: () -> CreationExtras
) : Lazy<VM> {
    private var cached: VM? = null

    @Suppress("UNCHECKED_CAST")
    override val value: VM
        get() {
            val viewModel = cached
            return if (viewModel == null) {
                // The producers run on every read until caching succeeds, so if one throws, cached
                // stays null and the next read tries again.
                val store = storeProducer()
                val factory = factoryProducer()
                val extras = extrasProducer()
                val provider = ViewModelProvider(store, factory, extras)
                // qualifiedName is null for local and anonymous classes, which takes the error
                // path below.
                val qualifiedName = owner.qualifiedName
                if (qualifiedName != null) {
                    // The key is built from the qualified class name, so the same class in the
                    // same store resolves to the same instance.
                    provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", owner.java).also {
                        cached = it
                    }
                } else {
                    Logger3.e("Local and anonymous classes can not be ViewModels")
                    throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                }
            } else {
                viewModel
            }
        }

    override fun isInitialized(): Boolean = cached != null
}
