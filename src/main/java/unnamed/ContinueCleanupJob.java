package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The trash's Continue, run in the view's scope: the screen goes on to the scan flow's next tool. */
public final class ContinueCleanupJob implements Function2<Object, Object, Object> {
    public final TrashFragment fragment;

    public ContinueCleanupJob(TrashFragment fragment, Continuation<?> completion) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        new ScanFlowRouter(ScreenType.TRASH, fragment.getMainActivity(), fragment).navigateNext();
        return Unit.INSTANCE;
    }
}
