package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenbevex.superapp.pro.presentation.app.AppComponent

/** Builds each screen's view model with the app's shared parts that its constructor asks for. */
class ViewModelFactory(private val component: AppComponent) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = component.create(modelClass)
}
