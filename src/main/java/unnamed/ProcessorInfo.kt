package unnamed

/** Provides information about the processor availability. */
object ProcessorInfo {
  /** The number of processors available to the Java virtual machine. */
  @JvmField val PROCESSOR_COUNT: Int = Runtime.getRuntime().availableProcessors()
}
