package unnamed

class ProvidableValue(
    val onValueChange: (ProvidedValue) -> Unit,
    valueObserver: (ValueChange) -> Unit,
) : ValueObserverBase(valueObserver), ValueProvider, ValueConsumer {
    val parentHolder: MutableValue = androidx.compose.runtime.i.d(null)

    override val value: ProvidableValue
        get() = this
    override val key: ProviderKey<ProvidableValue> = ProvidableValueKeys.KEY

    /**
     * Notifies this value first, then each ancestor in turn through the parent chain.
     */
    fun notifyChanged(change: ProvidedValue) {
        onValueChange(change)
        val parent = (parentHolder as SnapshotValue).value as ProvidableValue?
        parent?.notifyChanged(change)
    }

    /**
     * Equality and hash depend only on onValueChange, so two instances with the same callback
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ProvidableValue) {
            return this.onValueChange == other.onValueChange
        } else return false
    }

    override fun hashCode(): Int = onValueChange.hashCode()

    /**
     * Records whatever value the scope holds under the same key as this value's parent.
     */
    override fun provideTo(scope: ValueScope) {
        val parent = scope[ProvidableValueKeys.KEY] as ProvidableValue?
        (parentHolder as SnapshotValue).value = parent
    }
}
