/*
 * Builds the prefixed WorkManager log tag for the storage tracker.
 */
package unnamed


import androidx.work.Logger as WorkLogger
private val TAG: String = WorkLogger.tagWithPrefix("StorageNotLowTracker")
