/*
 * Stands in for R8-renamed Compose runtime internals that DiagnosticReporter names: one frame of a
 * composition stack trace (`c81`), the walk down a throwable's cause chain, and the outlined argument
 * check that PaddingModifier calls; the text types that ParagraphParams holds;
 * FrameQueue's ordered set, the JDK's tree set (members called only).
 */
package unnamed

/** One frame of a composition stack trace: the composable's name and where it was called. */
class c81(@JvmField val name: String, @JvmField val location: String?) {
    override fun toString(): String = if (location == null) name else "$name($location)"
}

/** A throwable's cause chain. */
object ThrowableChain {
    /** [t] and each of its causes in turn, stopping at a cause already seen. */
    @JvmStatic
    fun causes(t: Throwable): Sequence<Throwable> = sequence {
        val seen = HashSet<Throwable>()
        var current: Throwable? = t
        while (current != null && seen.add(current)) {
            yield(current)
            current = current.cause
        }
    }
}

/** Kotlin's require() as R8 outlined it for the layout modifiers: [fail] throws the argument error it is given. */
object PreconditionErrors {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}

/**
 * The R8-named annotated text (`vm`: its characters `c`, style ranges `d`, annotation ranges `f`)
 * and one range of it carrying an item (`vm.a`: item `a` from `b` to `c`).
 */
class vm(val c: String = "", val d: List<a<*>> = emptyList(), val f: List<a<*>> = emptyList()) {
    class a<T>(val a: T, val b: Int, val c: Int)
}

/** The R8-named text style. */
class gi8

/** The R8-named inline placeholder. */
class hh6

/** The R8-named laid-out multi-line paragraph. */
class po5

/** The ordered set FrameQueue keeps its nodes in: the JDK's tree set under its comparator. */
typealias OrderedSet<T> = java.util.TreeSet<T>
