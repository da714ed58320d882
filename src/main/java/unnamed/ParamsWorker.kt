package unnamed

import com.zenbevex.superapp.pro.presentation.activity.MainActivity

/**
 * Takes the user through a category's tasks one after another (the category stepper). Each step
 * starts its task through FunctionStarter with the category in its params, so the task's "next"
 * comes back here (ScanFlowRouter).
 */
class ParamsWorker(val category: ToolCategory, val activity: MainActivity?) {

    private val tasks: List<Config>
        get() = TaskCatalog.findCategory(category).tasks

    /** Starts the stepper at task, or at the category's first task when task is null. */
    fun start(task: ItemStatus?) {
        val first = tasks.firstOrNull { it.task == task } ?: tasks.firstOrNull() ?: return
        launch(first)
    }

    /** Opens the step after task; after the last one the category screen comes back. */
    fun open(task: ItemStatus) {
        val index = tasks.indexOfFirst { it.task == task }
        val next = tasks.getOrNull(index + 1)
        if (index < 0 || next == null) {
            activity?.navigator?.replace(
                NavigationCommand(FragmentArgsProvider(mapOf("category_id" to category.name)), true)
            )
            return
        }
        launch(next)
    }

    /** The placeholder step's "continue": the same as open. */
    fun execute(task: ItemStatus) = open(task)

    private fun launch(step: Config) {
        FunctionStarter(
            step.screen,
            activity,
            startFromNext = true,
            extras = mapOf("category_id" to category.name, "category_stepper_active" to true)
        ).startFunction()
    }
}
