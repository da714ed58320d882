package unnamed

/** The three screens of the dead pixels test, in order. */
enum class StepType {
    STEP_1_RED_GREEN_BLUE_WHITE,
    STEP_2_SPECIAL_PRIME_COLORS,
    STEP_3_MULTI_COLORED,
}
