/*
 * Holds three service handles and their settings, stored in argument order as primary, secondary,
 * tertiary and settings.
 */
package unnamed;

public final class ServiceBundle {
    public final ServiceHandle primary;
    public final ServiceHandle secondary;
    public final ServiceHandle tertiary;
    public final ServiceSettings settings;

    public ServiceBundle(ServiceHandle serviceHandle, ServiceHandle serviceHandle2, ServiceHandle serviceHandle3, ServiceSettings serviceSettings) {
        this.primary = serviceHandle;
        this.secondary = serviceHandle2;
        this.tertiary = serviceHandle3;
        this.settings = serviceSettings;
    }
}
