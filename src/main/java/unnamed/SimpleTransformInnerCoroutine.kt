package unnamed

class SimpleTransformInnerCoroutine(
        val transform: suspend w93<Any?>.(value: Any?) -> Unit,
        val collector: gx0<Any?>,
    ) {
        suspend fun invoke(value: Any?) {
            // transform runs with the collector as its receiver, so its emissions go there.
            with(collector) {
                transform(value)
            }
        }
    }
