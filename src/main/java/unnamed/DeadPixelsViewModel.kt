package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.zenbevex.superapp.pro.presentation.app.App

/**
 * The dead pixels test: which step runs, the user's answer per step, and after the third step the
 * time and result of the check in INTERNAL_PREFERENCES.
 */
class DeadPixelsViewModel(navigator: AppNavigator) : NavigationViewModel(navigator) {

    /** The user's answer for the step in [currentStep] (CONTINUE = not found), START_SCREEN once taken. */
    val testState = MutableLiveData(TestResult.START_SCREEN)

    val stepCommands = MutableLiveData<StepCommand>()

    /** K_STEP_1..3 while that step runs or waits for its answer. */
    val currentStep = MutableLiveData<TestResult?>()

    /** True once any step was answered "found". */
    val checkLive = MutableLiveData(false)

    private val results = arrayOfNulls<Boolean>(3)

    val prefs get() = App.appContext.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)

    fun startStep(step: Int) {
        currentStep.value = listOf(TestResult.K_STEP_1, TestResult.K_STEP_2, TestResult.K_STEP_3)[step - 1]
        stepCommands.value = StepCommand.Show(StepType.values()[step - 1])
    }

    fun answer(found: Boolean) {
        testState.value = if (found) TestResult.FOUND else TestResult.CONTINUE
    }

    /** null while step (1..3) is unanswered. */
    fun stepResult(step: Int): Boolean? = results[step - 1]

    fun recordStep(step: Int, found: Boolean) {
        results[step - 1] = found
        checkLive.value = results.any { it == true }
        if (step == 3) {
            prefs.edit()
                .putLong("DEAD_PIXELS_LAST_CHECK_TIME", System.currentTimeMillis())
                .putBoolean("DEAD_PIXELS_LAST_CHECK_RESULT", checkLive.value ?: false)
                .apply()
        }
    }

    fun showStart() {
        currentStep.value = null
        testState.value = TestResult.START_SCREEN
    }
}
