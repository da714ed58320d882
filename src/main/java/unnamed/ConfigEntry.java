/*
 * Holds one configuration value together with the section and option names it belongs to.
 */
package unnamed;

import java.util.Objects;

public final class ConfigEntry {
    public final String sectionName;
    public final String optionName;
    public final Object value;

    /**
     * Each argument must be non-null. A null one throws NullPointerException with a message naming
     * that argument, and the checks run in the order section, option, value.
     */
    public ConfigEntry(Object value, String sectionName, String optionName) {
        Objects.requireNonNull(sectionName, "sectionName cannot be null");
        this.sectionName = sectionName;
        Objects.requireNonNull(optionName, "optionName cannot be null");
        this.optionName = optionName;
        Objects.requireNonNull(value, "value cannot be null");
        this.value = value;
    }
}
