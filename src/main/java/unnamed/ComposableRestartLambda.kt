/*
 * Restart callback that casts the composer and calls vu7.a with the stored modifier, options,
 * composable and changedFlags, with the lowest flag bit set.
 */
package unnamed

class ComposableRestartLambda(
    val modifier: i74,
    val options: kl5,
    val content: Function1<yv.b, yv.b>,
    val composable: pg1,
    val changedFlags: Int,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(composer: Any?, changed: Any?) {
        val currentComposer = composer as androidx.compose.runtime.a
        (changed as Number).toInt()
        val flags = this.changedFlags or 1
        vu7.a(modifier, options, composable, currentComposer, flags)
    }
}
