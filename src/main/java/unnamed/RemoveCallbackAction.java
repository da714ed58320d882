/*
 * Completion callback that ignores the throwable it receives and removes the captured runnable
 * from the owner's handler, so the task no longer runs if it is still queued.
 */
package unnamed;

public final class RemoveCallbackAction
    implements OneArgFunction
{

    public final HandlerDispatcher owner;
    public final PendingTask runnable;

    public RemoveCallbackAction(HandlerDispatcher owner, PendingTask runnable)
    {
        this.owner = owner;
        this.runnable = runnable;
    }

    @Override
    public final Object invoke(Object obj)
    {
        Throwable throwable = (Throwable)obj;
        owner.handler.removeCallbacks(runnable);
        return VoidResult.INSTANCE;
    }
}
