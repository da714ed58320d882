package unnamed

/**
 * Computed once when the file loads and shared by its logging.
 */
private val TAG: String = WorkLogger.tagWithPrefix("StorageNotLowTracker")
