/*
 * Reads the event.default_parameters object from the store into defaultParams each time load runs.
 */
package unnamed;

public final class DefaultParamsLoader extends StoreLoader {
    /**
     * Stays null until load has run.
     */
    public JsonPreferences defaultParams;

    @Override
    public final synchronized void load() {
        this.defaultParams = this.analytics.getObject("event.default_parameters", true);
    }

    public DefaultParamsLoader(JsonStore store) {
        super(store);
    }
}
