// Stands in for Kotlin and kotlinx members that the big-files, trash and memory analysis screens'
// first-commit pieces call under their R8 names, with only the members called.
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/** kotlinx's JobKt.cancel: cancels the job with an optional cause (BindingTask kind 2). */
object Jobs {
    @JvmStatic
    fun cancel(job: Job, cause: CancellationException?) = job.cancel(cause)
}

/** Kotlin's Function1 (ResultFilterAction). */
interface Callback1 {
    fun invoke(value: Any?): Any?
}

/** Kotlin's EmptyList, the shared empty list (ResultFilterAction). */
object EmptyItems : AbstractList<Any?>(), RandomAccess {
    override val size: Int get() = 0
    override fun get(index: Int): Any? = throw IndexOutOfBoundsException("Empty list doesn't contain element at index $index.")
}
