package unnamed

/**
 * Layout element whose measure receives its constraints packed into one Long.
 */
interface SampleFactory : UiModifier.Element {
    fun measure(
        measure: MeasureScope,
        measurable: Measurable,
        constraints: Long
    ): MeasureResult
}
