package unnamed

/**
 * States of the dead pixels test's view model: CONTINUE / FOUND carry the user's answer after a
 * step, K_STEP_1..3 name the step being run, START_SCREEN is the idle start screen; START_STEP_2..3
 * mark the start screen of a later step and STEP_1..3_COMPLETION a finished step.
 */
enum class TestResult {
    START_SCREEN,
    CONTINUE,
    FOUND,
    K_STEP_1,
    K_STEP_2,
    K_STEP_3,
    START_STEP_2,
    START_STEP_3,
    STEP_1_COMPLETION,
    STEP_2_COMPLETION,
    STEP_3_COMPLETION,
}
