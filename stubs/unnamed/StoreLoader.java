// Stands in for the Kochava SDK's store-backed loader base (no first-commit file defines it), which
// DefaultParamsLoader extends: it holds the JSON store and loads from it.
package unnamed;

public abstract class StoreLoader {
    public final JsonStore analytics;

    public StoreLoader(JsonStore store) {
        this.analytics = store;
    }

    public abstract void load();
}
