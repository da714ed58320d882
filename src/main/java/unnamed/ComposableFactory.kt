/*
 * Single-method interface turning a FactoryInput into a ComposableResult during composition.
 */
package unnamed

import androidx.compose.runtime.Composable

internal fun interface ComposableFactory {
    @Composable
    fun create(input: FactoryInput): ComposableResult
}
