package unnamed

class VersionedState<T : Any>(initialVersion: Int) {
    val state = fa3.a(Pair(Integer.MIN_VALUE, null))
    val readOnly = kc1(state)
    fun emit(value: T) {
        // Bumping the version makes repeated equal values distinct pairs. The first emit stores
        // version Integer.MIN_VALUE + 1.
        val newState = Pair(((state.value as Pair<*, *>).first as Number).toInt() + 1, value)
        state.k(null, newState)
    }
}
