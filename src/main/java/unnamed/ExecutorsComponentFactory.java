/*
 * Firebase component factory that builds its component by handing the container to
 * ExecutorsRegistrar.g.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;

public final class ExecutorsComponentFactory implements ComponentFactory {

    @Override
    public final Object create(ComponentContainer container) {
        return ExecutorsRegistrar.g(container);
    }
}
