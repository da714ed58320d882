/*
 * Stands in for the Compose runtime's DiagnosticComposeException (newer than the served runtime
 * 1.4.3, which holds no class of this name): the composition stack trace that DiagnosticReporter
 * attaches to an error as a suppressed exception, one frame a line.
 */
package androidx.compose.runtime.tooling

import unnamed.c81

class DiagnosticComposeException(val frames: List<c81>) : RuntimeException() {
    override val message: String
        get() = frames.joinToString(separator = "\n", prefix = "Composition stack when thrown:\n") { "\tat $it" }

    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }
}
