/*
 * Singleton callback that copies result.a into state.h, sets state.o, then calls state.c().
 */
package unnamed

object StateUpdater : (ma6, p68) -> Unit {
    override fun invoke(state: ma6, result: p68) {
        state.h = result.a
        state.o = true
        state.c()
    }
}
