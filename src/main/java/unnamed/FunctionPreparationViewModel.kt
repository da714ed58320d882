package unnamed

import com.zenbevex.superapp.pro.R
import kotlinx.coroutines.flow.MutableSharedFlow

/** The factory FunctionPreparationFragment gets injected: the app's view-model factory. */
typealias ViewModelFactory5 = ViewModelFactory

/**
 * The preparation screen's view model: the stop dialog's answers (Done goes on, Back leaves) that
 * the screen collects, and its back navigation.
 */
class FunctionPreparationViewModel(navigator: AppNavigator) : NavigationViewModel(navigator) {
    val uiStateFlow = MutableSharedFlow<NavigationEvent>(extraBufferCapacity = 1)

    fun handleBackPressed(fragment: BaseFragment2) {
        navigateBack(fragment)
    }
}

/**
 * The preparation screen's texts: its loading headline and hint (null when the function has none)
 * and its result title and description.
 */
class TextConfig(
    val headlineRes: Int?,
    val hintRes: Int?,
    val resultTitleRes: Int,
    val resultDescriptionRes: Int,
)

/** The texts for a function: its catalog entry's title and description make the result. */
fun buildTextConfig(screen: ScreenType): TextConfig {
    val task = TaskCatalog.findTaskByType(screen)
    return TextConfig(
        headlineRes = R.string.preparing,
        hintRes = null,
        resultTitleRes = task?.title ?: screen.titleRes,
        resultDescriptionRes = task?.description ?: R.string.analyzing,
    )
}

/** A function's title: its catalog entry's, or the app name for a screen with none. */
val ScreenType.titleRes: Int
    get() = TaskCatalog.findTaskByType(this)?.title ?: R.string.app_name

/** The loading animations the preparation screen picks one of. */
object LoadingAnimations {
    val animationIds = listOf(
        R.raw.cleaner_action_search,
        R.raw.photos_action_search,
        R.raw.security_action_search,
        R.raw.tools_action_search,
        R.raw.contacts_action_search,
    )
}

/** The category (and so the colour) of a function. */
object FunctionCategories {
    fun getFunctionCategory(screen: ScreenType): ToolCategory? = TaskCatalog.findCategoryByType(screen)
}

/** The finder generated bindings use for their views (ViewLookup). */
typealias ViewBindingUtils = ViewLookup
