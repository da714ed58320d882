// Stands in for the Moloco SDK's generated Room database of its metrics (not on Maven Central), with only the
// member TransactionRunnable calls: the thread-local id of the suspending transaction running on a thread.
package com.moloco.sdk.acm.db

class MetricsDb_Impl {
    private val suspendingTransactionId = ThreadLocal<Int>()

    fun getSuspendingTransactionId(): ThreadLocal<Int> = suspendingTransactionId
}
