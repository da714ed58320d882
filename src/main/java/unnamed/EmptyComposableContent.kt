/*
 * Holds two KeyedLambda instances that differ only in key and body object. Both bodies cast their
 * arguments to a composer and an Int flags value. They pass changed and 1, plus whether the low
 * two bits differ from 2, to l, and call z only when l returns false.
 */
package unnamed

import androidx.compose.runtime.a

object EmptyComposableContent {
    @JvmField
    val primaryContent = KeyedLambda(954879418, PrimaryBody, false)

    @JvmField
    val secondaryContent = KeyedLambda(1918065384, SecondaryBody, false)

    // Content lambda with an empty body.
    object SecondaryBody : (Any?, Any?) -> Any? {
        override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
            val composer = composerArg as a
            val changed = (changedArg as Number).toInt()
            // For example, changed = 6 gives 0 and false, because 6 and 3 equals 2.
            if (!composer.l(changed and 1, (changed and 3) != 2)) {
                composer.z()
            }
            return Unit
        }
    }

    // Content lambda with an empty body.
    object PrimaryBody : (Any?, Any?) -> Any? {
        override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
            val composer = composerArg as a
            val changed = (changedArg as Number).toInt()
            if (!composer.l(changed and 1, (changed and 3) != 2)) {
                composer.z()
            }
            return Unit
        }
    }
}
