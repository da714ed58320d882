/*
 * Builds a ComposeScope by wrapping the Countable the composer returns for
 * CompositionLocalKeys.countableLocal in a ValueSetter, turning it into a ProvidableValue, and
 * passing it to provides with a ProviderUpdater made from state and isSaveable.
 */
package unnamed

class ComposableProviderFactory(
    val state: ProviderState,
    val isSaveable: Boolean
) : (ComposeScope, androidx.compose.runtime.a, Int) -> ComposeScope {
    override fun invoke(modifier: ComposeScope, composer: androidx.compose.runtime.a, changed: Int): ComposeScope {
        composer.q(-618949501)
        val countable = composer.B(CompositionLocalKeys.countableLocal) as Countable
        val setter = ValueSetter(countable)
        ProvidableValueKeys.KEY
        val inspectorInfo = InspectorInfoDefaults.EMPTY
        // The same empty inspector info goes into both the ProvidableValue and provides.
        val result = provides(ProvidableValue(setter, inspectorInfo), inspectorInfo, ProviderUpdater(state, isSaveable))
        composer.D()
        return result
    }
}
