package unnamed

/**
 * States of the dead pixels test's view model: CONTINUE / FOUND carry the user's answer after a
 * step, K_STEP_1..3 name the step being run, START_SCREEN is the idle start screen.
 */
enum class TestResult {
    START_SCREEN,
    CONTINUE,
    FOUND,
    K_STEP_1,
    K_STEP_2,
    K_STEP_3,
}
