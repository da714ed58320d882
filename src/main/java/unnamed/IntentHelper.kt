package unnamed

/** The helper the onboarding's legal links go through; they start their VIEW intent themselves. */
object IntentHelper
