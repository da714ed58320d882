package unnamed

/** A tip's tap: the adapter hands the tip to its screen. */
class TipClickListener(private val adapter: PersonalizedTipsAdapter, private val tip: AppSession) : () -> Unit {
    override fun invoke() = adapter.callbacks(tip)
}
