package unnamed

/** The step a screen goes on to when it was opened from the previous step's "next" button. */
interface NextStep
