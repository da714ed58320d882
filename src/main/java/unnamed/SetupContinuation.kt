/*
 * Stores the suspension state of ConstraintTrackingWorker's setupAndRunConstraintTrackingWork;
 * each resume records the result and passes the worker and this object back to
 * ConstraintTrackingWorker.b.
 */
package unnamed

import androidx.work.impl.workers.ConstraintTrackingWorker

// Suspension state of ConstraintTrackingWorker's setupAndRunConstraintTrackingWork.
@CoroutineMetadata(
  c = "androidx.work.impl.workers.ConstraintTrackingWorker",
  f = "ConstraintTrackingWorker.kt",
  l = [97],
  m = "setupAndRunConstraintTrackingWork"
)
class SetupContinuation(
  @JvmField val worker: ConstraintTrackingWorker,
  completion: ContinuationBase
) : ContinuationBase(completion) {
  @JvmField var savedValue: androidx.work.c? = null
  @JvmField var result: Any? = null
  @JvmField var label: Int = 0

  override fun invokeSuspend(result: Any?): Any? {
    this.result = result
    // Sets only the top bit and keeps the lower bits, so label 1 becomes 0x80000001.
    label = label or Int.MIN_VALUE
    return ConstraintTrackingWorker.b(worker, this)
  }
}
