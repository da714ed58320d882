package unnamed

/*
 * The dead pixels test's step starts (kind 1) that SwitchCallable2 hands to DeadPixelsFragment.runStepAction:
 * each runs its step of the test.
 */

class StepOneCallable(val fragment: DeadPixelsFragment, val kind: Int) : bl3 {
    override fun invoke(): Any? {
        if (kind == 1) fragment.viewModel.startStep(1)
        return Unit
    }
}

class StepTwoCallable(val fragment: DeadPixelsFragment, val kind: Int) : bl3 {
    override fun invoke(): Any? {
        if (kind == 1) fragment.viewModel.startStep(2)
        return Unit
    }
}

class StepThreeCallable(val fragment: DeadPixelsFragment, val kind: Int) : bl3 {
    override fun invoke(): Any? {
        if (kind == 1) fragment.viewModel.startStep(3)
        return Unit
    }
}
