package unnamed

/** The tips screen's state across its views; it leaves to the start screen. */
class PersonalizedTipsViewModel(navigator: AppNavigator) : NavigationViewModel(navigator) {

    /** The app graph's constructor (the longest): the view model subscribes itself. */
    constructor(navigator: AppNavigator, cleaningEvents: CleaningEvents) : this(navigator) {
        observeCleaningEvents(cleaningEvents)
    }

    /** Set once the first view has logged its opening. */
    var initialized = false

    /** Set while the notification permission request is out; onResume reads its answer. */
    var awaitingNotificationResult = false

    /** The activity's answer to a back press (Back leaves). */
    val navigationEvents = navigator.dialogAnswers

    fun popToStart() = NavigationViewModel.popToStart(this)
}
