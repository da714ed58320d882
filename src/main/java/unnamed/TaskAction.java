package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;
import com.unity3d.services.core.di.UnityAdsModule;

import java.util.UUID;

/**
 * kind 0 runs a transaction for the UUID and then schedules work. Any other kind forwards both
 * objects to ServiceProvider.A2.
 */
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
            WorkController controller = (WorkController)first;
            UUID uuid = (UUID)second;
            TransactionalDatabase database = controller.database;
            database.runInTransaction(new TransactionTask(0, controller, uuid));
            // Scheduling starts only after runInTransaction has returned.
            SchedulerUtils.schedule(controller.configuration, controller.database, controller.schedulers);
            return VoidResult.INSTANCE;
        }
        default:
            return ServiceProvider.A2((UnityAdsModule)first, (ServicesRegistry)second);
        }
    }
}
