/*
 * Deferred action picked by kind. Kind 0 runs a transaction task against the work database for one
 * work id and, once that returns, asks the schedulers to schedule work again. Every other kind
 * forwards both captured objects to a static helper and returns its result.
 */
package unnamed;

import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;
import com.unity3d.services.core.di.UnityAdsModule;

import java.util.UUID;

public final class TaskAction
    implements NoArgFunction
{

    public final int kind;

    public final Object first;

    public final Object second;

    public TaskAction(int i, Object obj, Object obj1)
    {
        kind = i;
        first = obj;
        second = obj1;
    }

    @Override
    public final Object invoke()
    {
        switch (kind)
        {
        case 0:
        {
            WorkManagerImpl controller = (WorkManagerImpl)first;
            UUID uuid = (UUID)second;
            WorkDatabase database = controller.getWorkDatabase();
            // runInTransaction makes the task's database changes atomic, and scheduling comes
            // after it so the schedulers see the committed state.
            database.runInTransaction(new TransactionTask(0, controller, uuid));
            Schedulers.schedule(controller.getConfiguration(), controller.getWorkDatabase(), controller.getSchedulers());
            return kotlin.Unit.INSTANCE;
        }
        default:
            // Both objects are cast here, so a wrong pairing throws ClassCastException.
            return ServiceProvider.A2((UnityAdsModule)first, (ServicesRegistry)second);
        }
    }
}
