package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenbevex.superapp.pro.presentation.app.AppComponent

/** Builds each screen's view model with the app's shared parts that its constructor asks for. */
class ViewModelFactory(private val component: AppComponent) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        // The view models that have their own factories are built by them.
        DuplicateContactsViewModel::class.java ->
            DuplicateContactsViewModelFactory({ component.navigator }, { component.get(CleaningEvents::class.java) }).get() as T
        MemoryAnalysisViewModel::class.java ->
            MemoryAnalysisViewModelFactory(GraphPart(AppNavigator::class.java), GraphPart(CleaningEvents::class.java)).get() as T
        BooleanStateViewModel::class.java ->
            ViewModelFactory2(GraphProvider(AppNavigator::class.java), GraphProvider(CleaningEvents::class.java)).get() as T
        else -> component.create(modelClass)
    }

    /** The graph's shared part of the type, for the factories above. */
    private inner class GraphPart<P>(private val type: Class<P>) : ProviderRef<P> {
        override fun get(): P = component.get(type)
    }

    private inner class GraphProvider<P>(private val type: Class<P>) : xr6<P> {
        override fun get(): P = component.get(type)
    }
}
