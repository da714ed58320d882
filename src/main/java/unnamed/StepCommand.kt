package unnamed

/** What the dead pixels view model asks its screen to run. */
sealed class StepCommand {
    data class Show(val step: StepType) : StepCommand()
}
