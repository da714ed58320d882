package unnamed

/** Where the e-mail check view model gets its results. */
class ProfileRepository(@JvmField val dataSource: BreachData)
