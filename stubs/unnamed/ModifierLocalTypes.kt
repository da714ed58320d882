/*
 * Stands in for the UI toolkit's renamed modifier-local key that ProvidableValue provides and
 * reads (a real `ProvidableModifierLocal`), and for the value its callback takes (no member is
 * called).
 */
package unnamed

import androidx.compose.ui.modifier.ProvidableModifierLocal
import androidx.compose.ui.modifier.modifierLocalOf

object ProvidableValueKeys {
    @JvmField
    val KEY: ProvidableModifierLocal<ProvidableValue?> = modifierLocalOf { null }
}

class ProvidedValue
