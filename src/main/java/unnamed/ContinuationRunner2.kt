package unnamed

class ContinuationRunner2(
    completion: Continuation<Any?>?,
    val receiver: Continuation<Any?>,
    val block: Function2<Any?, Continuation<Any?>, Any?>
) : BaseContinuation(completion) {

    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        // Label 0 runs block with this as its continuation, and label 1 returns the resumed
        // result; any later resume fails.
        return when (label) {
            0 -> {
                label = 1
                ResultKt.throwOnFailure(result)
                block.invoke(receiver, this)
            }

            1 -> {
                label = 2
                ResultKt.throwOnFailure(result)
                result
            }

            else -> {
                Assertions.fail("This coroutine had already completed")
                null
            }
        }
    }
}
