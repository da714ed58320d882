package unnamed;

public final class ConfigBuilder extends BaseBuilder<ConfigData, ConfigBuilder> {
    public ConfigBuilder(ConfigSource configSource) {
        super(configSource);
    }

    // Not usable: always fails with a NullPointerException.
    public ConfigBuilder() {
        super (null);
        throw null;
    }
}
