/*
 * Writes a cache status as two tagged fields through an encoder context. The field descriptors are
 * built once at class load, and the single INSTANCE is shared by callers.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class CacheSizeEncoder implements ObjectEncoder {
    public static final CacheSizeEncoder INSTANCE = new CacheSizeEncoder();
    public static final FieldDescriptor CURRENT_CACHE_SIZE;
    public static final FieldDescriptor MAX_CACHE_SIZE;

    static {
        // Each descriptor pairs a field name with an unmodifiable property map holding a ProtoTag:
        // tag 1 for the current size, tag 2 for the maximum. Changing a tag changes the encoded
        // output.
        ProtoTagBuilder currentBuilder = ProtoTagBuilder.builder();
        currentBuilder.tag = 1;
        HashMap currentProperties = CollectionHelpers.newHashMap(ProtoTag.class, currentBuilder.build());
        CURRENT_CACHE_SIZE = new FieldDescriptor("currentCacheSizeBytes",
                CollectionHelpers.unmodifiableCopy(currentProperties));
        ProtoTagBuilder maxBuilder = ProtoTagBuilder.builder();
        maxBuilder.tag = 2;
        HashMap maxProperties = CollectionHelpers.newHashMap(ProtoTag.class, maxBuilder.build());
        MAX_CACHE_SIZE = new FieldDescriptor("maxCacheSizeBytes", CollectionHelpers.unmodifiableCopy(maxProperties));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        CacheStatus status = (CacheStatus) value;
        EncoderContext ctx = (EncoderContext) context;
        // The current size is added before the maximum. The value must be a CacheStatus and the
        // context an EncoderContext, or the casts throw.
        ctx.add(CURRENT_CACHE_SIZE, status.currentCacheSize);
        ctx.add(MAX_CACHE_SIZE, status.maxCacheSize);
    }
}
