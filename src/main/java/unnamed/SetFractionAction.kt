/*
 * Lambda that, when invoked, stores 1.0f under "fraction" in the inspector's properties.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class SetFractionAction(arity: Int) : Lambda<Unit>(arity), (PropertyInspector) -> Unit {
    override fun invoke(info: PropertyInspector) {
        info.properties.set("fraction", 1.0f)
    }
}
