/*
 * Abstract base holding seven optional listener slots and an active flag for a ListenerRegistry;
 * clearListeners nulls every slot at once and leaves active as it is.
 */
package unnamed;

public abstract class ListenerHolder
    implements ListenerRegistry
{

    public ListenerRegistry.FirstListener firstListener;
    public ListenerRegistry.SecondListener secondListener;
    public ListenerRegistry.ThirdListener thirdListener;
    public ListenerRegistry.FourthListener fourthListener;
    public ListenerRegistry.FifthListener fifthListener;
    public ListenerRegistry.SixthListener sixthListener;
    public ListenerRegistry.SeventhListener seventhListener;
    public boolean active;

    public final void clearListeners()
    {
        firstListener = null;
        thirdListener = null;
        secondListener = null;
        fourthListener = null;
        fifthListener = null;
        sixthListener = null;
        seventhListener = null;
    }

}
