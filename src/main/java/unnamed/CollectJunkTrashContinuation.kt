/*
 * Keeps the saved locals of a suspended collectCleanableItems call in its fields and, when the
 * coroutine machinery resumes it, calls that function again with itself as the continuation so
 * execution can pick up where it stopped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import android.content.Context
import com.zenbevex.superapp.pro.presentation.fragments.scheduler.SchedulerCleanupHelper
import androidx.documentfile.provider.DocumentFile
import kotlin.coroutines.Continuation

// Holds the suspended state of SchedulerCleanupHelper.collectCleanableItems between resumptions.
class CollectJunkTrashContinuation(
    val owner: SchedulerCleanupHelper,
    completion: kotlin.coroutines.jvm.internal.ContinuationImpl?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var path: String? = null
    var index: Int = 0
    var result: kotlin.Result<Any?> = kotlin.Result.success(null)
    var resultLabel: Int = 0
    var appContext: Context? = null
    var files: MutableList<*>? = null
    var dirs: MutableList<*>? = null
    var allItems: MutableList<*>? = null
    var oldItems: MutableList<*>? = null
    var iterator: MutableIterator<*>? = null
    var itemSet: DocumentFile? = null

    public override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit of resultLabel lets the callee's state machine tell a resumption
        // from a fresh call and reuse this object.
        resultLabel = resultLabel or Int.Companion.MIN_VALUE
        // Both arguments are null because on resume the saved fields, not the parameters, carry
        // the state.
        return (owner::collectCleanableItems as Function3<Context?, List<TrustedImage>?, Continuation<Any?>, Any?>)(null, null, this)
    }
}
