package unnamed

/** What AdTracker.checkPreconditions is asked about: starting a load or showing an ad. */
enum class AdOperation { LOAD, SHOW }
