/*
 * Moves to the main dispatcher and runs the hint setup there, because that setup changes views.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SetupHintsCoroutine(homeFragment: HomeFragment, context: Context) {
    withContext(Dispatchers.Main) {
        SetupHintsInnerCoroutine(homeFragment, context)
    }
}
