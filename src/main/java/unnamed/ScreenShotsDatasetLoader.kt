/*
 * A suspend lambda that builds the screenshots adapter. On first run it asks the view model
 * whether the dataset needs filling. If so, it fills it inside a coroutine scope and may suspend.
 * After that, or when no fill is needed, it reads the view model's dataset and installs a new
 * ScreenShotsAdapter with progress and scan-start actions.
 */
package unnamed

import com.zenbevex.superapp.pro.presentation.fragments.screenshots.`ScreenShotsViewModel$fillDataset$2`

@DebugMetadata(
    f = "ScreenShotsFragment.kt",
    l = [142],
    m = "invokeSuspend",
    c = "com.examplesoft.superapp.pro.presentation.fragments.screenshots.ScreenShotsFragment\$onCreateView\$6\$1"
)
class ScreenShotsDatasetLoader constructor(
    val fragment: BaseScreenShotsFragment,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label: Int = 0


    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                val vm = fragment.viewModel
                // When no fill is needed, it returns here and no adapter is built.
                if (!vm.shouldFillDataset()) {
                    return Unit
                }
                val vm2 = fragment.viewModel
                val ctx = fragment.getSafeContext()
                val parser = fragment.jsonParser
                // The label is set before the scope call, so a resume after suspension runs branch
                // 1 and then goes on to build the adapter.
                label = 1
                val outcome = ScopeBuilders.coroutineScope(
                    `ScreenShotsViewModel$fillDataset$2`(ctx, parser, vm2, null),
                    this
                )
                // When the scope completes without suspending, control falls through to building
                // the adapter straight away.
                if (outcome === CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED
                }
            }

            1 -> ResultKt.throwOnFailure(result)
            else -> {
                Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val vm = fragment.viewModel
        // The dataset must hold a list at this point; a null value makes the cast throw.
        val dataset = vm.dataset.getValue() as List<*>
        val onProgress = ProgressUpdateAction(fragment, 1)
        val onScan = ScanStartAction(fragment)
        fragment.adapter = ScreenShotsAdapter(dataset, onProgress, onScan)
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ScreenShotsDatasetLoader(
            fragment,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each invoke runs a fresh copy of this lambda, so its label starts at 0.
        return (create(p1, p2 as Continuation<*>) as ScreenShotsDatasetLoader).invokeSuspend(Unit)
    }
}
