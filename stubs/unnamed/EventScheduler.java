// Stands in for Datatransport's default scheduler as R8 renamed it into the app's package (DispatchRunnable): its
// backends by name, its executor, its logger, and the events its scheduled jobs have stored.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger("EventScheduler");

    public final Map<String, ItemConverter> backends = new HashMap<>();
    public final Executor executor;
    public final List<SourceItem> stored = new ArrayList<>();

    public EventScheduler(Executor executor) {
        this.executor = executor;
    }
}
