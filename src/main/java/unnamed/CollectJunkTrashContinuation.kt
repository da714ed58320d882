@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import com.zenbevex.superapp.pro.presentation.fragments.scheduler.SchedulerCleanupHelper
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Holds the suspended state of SchedulerCleanupHelper.collectCleanableItems between resumptions.
class CollectJunkTrashContinuation(
    val owner: SchedulerCleanupHelper,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    /**
     * These fields keep locals alive across suspension points and stay null until first stored.
     */
    var path: String? = null
    var index: Int = 0
    var result: Result<Any?> = Result.success(null)
    var resultLabel: Int = 0
    var appContext: Context? = null
    var files: MutableList<*>? = null
    var dirs: MutableList<*>? = null
    var allItems: MutableList<*>? = null
    var oldItems: MutableList<*>? = null
    var iterator: MutableIterator<*>? = null
    var itemSet: DocumentFile? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit flags re-entry while the lower bits keep the label.
        resultLabel = resultLabel or Int.Companion.MIN_VALUE
        // Null arguments are passed because the state is read from this object's fields.
        return SchedulerCleanupHelper.collectCleanableItems(owner, null, null, this)
    }
}
