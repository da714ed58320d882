package unnamed

/** A dead pixels step's time is up: the test screen closes and the user says what was seen. */
class StepTimeoutCallback(private val fragment: DeadPixelsFragment) : () -> Unit {
    override fun invoke() {
        fragment.stopTesting()
        fragment.withBinding { showQuestion() }
    }
}
