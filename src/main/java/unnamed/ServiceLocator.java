/*
 * Holds one shared TaskManager, built around a new TaskExecutor when the class loads, as the
 * default registry.
 */
package unnamed;

public abstract class ServiceLocator {
	public static final TaskManager DEFAULT_REGISTRY = new TaskManager(new TaskExecutor());
}
