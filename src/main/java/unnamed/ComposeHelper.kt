/*
 * Builds a modifier through j81.a. Its body reads two values with composer.B and keeps an ib8 made
 * from them. It then passes that ib8, and onDone wrapped in kb8, to lo2.d together with the
 * caller's key.
 */
package unnamed

object ComposeHelper {

    val DEFAULT_KEY = oi6(ht2.c, null)

    fun composeWithSuspend(
        modifier: kl5,
        key: Any?,
        onDone: suspend cj6.() -> Unit
    ): kl5 = j81.a(modifier, eb4.a_4) { receiver: kl5, composer: androidx.compose.runtime.a, changed: Int ->
        composer.q(-906157935)
        val keyValue = composer.B(v91.e_3) as b92
        val config = composer.B(v91.o_2) as w89
        composer.q(1157296644)
        val keyChanged = composer.E(keyValue)
        var remembered = composer.r()
        // Only keyValue is checked, so the ib8 is rebuilt when keyValue changes or when nothing is
        // stored yet. A new config on its own keeps the old instance.
        if (keyChanged || remembered == androidx.compose.runtime.a.a_2.a) {
            remembered = ib8(config, keyValue)
            composer.m(remembered)
        }
        composer.D()
        val ib = remembered as ib8
        val effect = kb8(ib, onDone, null)
        lo2.d(ib, key, effect, composer)
        composer.D()
        ib
    }
}
