package unnamed

import com.zenbevex.superapp.pro.presentation.activity.MainActivity

/** Opens a task of category through the category stepper (ParamsWorker). */
class CategoryNavigator(val category: ToolCategory, val activity: MainActivity?) {
    fun navigate(target: ItemStatus?) {
        ParamsWorker(category, activity).start(target)
    }
}
