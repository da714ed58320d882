package unnamed

/**
 * A cleaning event asks the junk screen to redraw: a run left paused behind another screen goes on
 * and the screen draws its current state (as on coming back to it).
 */
internal fun JunkFragment.updateBindingSafely() {
    resumeProgress()
}
