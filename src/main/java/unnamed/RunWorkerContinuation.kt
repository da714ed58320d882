/*
 * Runs a WorkManager worker. For foreground work below Android 12, it first runs the foreground
 * setup on the task executor's main executor. It then logs the start, starts the worker, and
 * awaits the result future through WorkerRunner.
 */
package unnamed

import android.os.Build
import androidx.work.ListenableWorker
import androidx.work.Logger as WorkLogger
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

internal class RunWorkerContinuation(
    private val wrapper: WorkerExecution,
    private val workerParams: ListenableWorker,
    private val executorHolder: ForegroundNotifier
) {

    suspend fun run(): Any? {
        val workSpec = wrapper.workSpec
        val context = wrapper.context
        val taskExecutor = wrapper.taskExecutor
        // Before Android 12 the foreground setup runs on the main executor first
        if (workSpec.runsInForeground && Build.VERSION.SDK_INT < 31) {
            val mainExecutor = taskExecutor.mainExecutor
            // Switches to a dispatcher over the main executor and suspends until the setup
            // returns, so the work starts only after the setup is done.
            withContext(mainExecutor.asCoroutineDispatcher()) {
                ForegroundSetup(workerParams, workSpec, executorHolder, context).run()
            }
        }
        WorkLogger.get().debug(WorkerRunner.TAG, "Starting work for " + workSpec.name)
        val future: ListenableFuture<ListenableWorker.Result> = workerParams.startWork()
        return WorkerRunner.awaitResult(future, workerParams)
    }
}
