/*
 * Sets up, for one event source and task scope, a signal queue, a shared channel, a received-flow
 * view of that channel, a lazily started job and a block-based state flow.
 */
package unnamed

class ChannelStateHolder<T>(source: EventSource, scope: TaskScope) {

    @JvmField
    val signals = SignalQueue<T>()

    @JvmField
    val channel = SharedFlows.create<Any?>(1, Int.MAX_VALUE, OverflowStrategy.SUSPEND)

    @JvmField
    val receivedFlow = ReceivedFlow(channel, SharedForDownstream(this, null))

    /**
     * The job is launched with StartMode.LAZY, so it does not run until something starts it; a
     * completion handler bound to this holder is attached when the job is created.
     */
    @JvmField
    val lazyState =
        CoroutineBuilders.launch(scope, null, StartMode.LAZY, PageEventJob(source, this, null), 1)
            .apply { invokeOnCompletion(OnCompletionHandler(this@ChannelStateHolder, 1)) }

    @JvmField
    val stateFlow = BlockFlow(ChannelStateBlock(this, null))


}
