// Stands in for obfuscated library internals that the duplicate-videos files (DeleteClickHandler) call.
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** An R8-renamed set class of a library: a plain linked set. */
class uo7 : LinkedHashSet<Any?>()

/** androidx.lifecycle's ViewModelKt under its R8 name: [b] is viewModelScope. */
object oq8 {
    @JvmStatic
    fun b(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
