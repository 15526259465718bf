/*
 * Pairs the item list taken from a ConfigBuilder with a TlsVersion obtained by passing
 * SdkConfig.minTlsOption and DispatcherDefaults.DEFAULT to FallbackResolver.resolve. EMPTY is
 * built once, at class load, from a builder holding an empty list.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ProviderConfig {
    public static final ProviderConfig EMPTY;
    public final List items;
    public final TlsVersion settings;

    static {
        ConfigBuilder builder = new ConfigBuilder(0);
        builder.items = CollectionsKt.emptyList();
        EMPTY = new ProviderConfig(builder);
    }

    public ProviderConfig(ConfigBuilder builder) {
        this.items = builder.items;
        OptionKey key = SdkConfig.minTlsOption;
        DispatcherHolder2.Companion.getClass();
        this.settings = (TlsVersion) FallbackResolver.resolve(key, DispatcherDefaults.DEFAULT);
    }
}
