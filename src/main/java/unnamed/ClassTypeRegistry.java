/*
 * Builds one ProjectionHelper when the class loads. It maps seven classes to their object encoders
 * and uses FallbackEncoder for types that have none. Every encoder is chosen here and cannot be
 * changed afterwards.
 */
package unnamed;

import java.util.HashMap;

public abstract class ClassTypeRegistry {
    public static final ProjectionHelper registry;

    static {
        HashMap encoders = new HashMap<>();
        // Starts empty and only ever has removals applied to it, so it is still empty when handed
        // to ProjectionHelper.
        HashMap valueEncoders = new HashMap<>();
        // Each type gets an object encoder and loses any value encoder registered for it.
        encoders.put(ClassTypeRegistry.class, ClassTypeRegistryEncoder.INSTANCE);
        valueEncoders.remove(ClassTypeRegistry.class);
        encoders.put(SessionGroup.class, ClientMetricsEncoder.INSTANCE);
        valueEncoders.remove(SessionGroup.class);
        encoders.put(RequestConfig.class, RequestConfigEncoder.INSTANCE);
        valueEncoders.remove(RequestConfig.class);
        encoders.put(EventMetrics.class, EventMetricsEncoder.INSTANCE);
        valueEncoders.remove(EventMetrics.class);
        encoders.put(TimedReason.class, TimedReasonEncoder.INSTANCE);
        valueEncoders.remove(TimedReason.class);
        encoders.put(SortOrder.class, SortOrderEncoder.INSTANCE);
        valueEncoders.remove(SortOrder.class);
        encoders.put(CacheStatus.class, CacheSizeEncoder.INSTANCE);
        valueEncoders.remove(CacheStatus.class);
        // Both maps are copied into new HashMaps, so ProjectionHelper does not share the local
        // maps built above.
        registry = new ProjectionHelper(new HashMap(encoders), new HashMap(valueEncoders), FallbackEncoder.INSTANCE, 17);
    }
}
