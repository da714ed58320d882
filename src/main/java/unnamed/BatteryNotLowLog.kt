package unnamed

object BatteryNotLowLog {
    /**
     * JvmField exposes TAG to Java as a plain static field without a getter.
     */
    @JvmField
    val TAG = WorkLogger.tagWithPrefix("BatteryNotLowTracker")
}
