package unnamed

import androidx.lifecycle.ViewModel

/** The general settings screen's view model (made by the screen's factory; the screen calls none of its members). */
class GeneralSettingsViewModel : ViewModel()
