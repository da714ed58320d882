/*
 * A three-argument composable function that keeps one mc3 per observable, passes it to composer.A
 * wrapped in kc3, and returns it.
 */
package unnamed

class BindingLambda(val observable: fc3) : fq4(3), Function3<kl5, androidx.compose.runtime.a, Int, Any?> {
    override fun invoke(modifier: kl5, composer: androidx.compose.runtime.a, changed: Int): Any? {
        composer.q(607036704)
        composer.q(1157296644)
        val observable = this.observable
        val isChanged = composer.E(observable)
        var remembered = composer.r()
        // On the first run the slot holds the a_2.a marker, so an mc3 is built and stored with
        // composer.m. Later runs reuse it until composer.E reports a different observable.
        if (isChanged || remembered == androidx.compose.runtime.a.a_2.a) {
            remembered = mc3(observable)
            composer.m(remembered)
        }
        composer.D()
        val state = remembered as mc3
        val effect = kc3(state, 0)
        composer.A(effect)
        composer.D()
        return state
    }
}
