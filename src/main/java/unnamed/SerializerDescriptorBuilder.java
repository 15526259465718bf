/*
 * Callback for two-part serializers: invoke receives a ClassSerialDescriptorBuilder and hands it,
 * with the captured key and value serializers, to a static helper of the map-entry or pair
 * serializer.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.internal.MapEntrySerializer;
import kotlinx.serialization.internal.PairSerializer;

public final class SerializerDescriptorBuilder implements Function1 {
    public final int kind;
    public final KSerializer keySerializer;
    public final KSerializer valueSerializer;

    public SerializerDescriptorBuilder(KSerializer keySerializer, KSerializer valueSerializer, int kind) {
        this.kind = kind;
        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        KSerializer keySerializer = this.keySerializer;
        KSerializer valueSerializer = this.valueSerializer;
        ClassSerialDescriptorBuilder descriptorBuilder = (ClassSerialDescriptorBuilder)value;
        // Kind 0 selects MapEntrySerializer.a and all other kinds select PairSerializer.a. Both
        // take the key serializer first, so swapping the constructor's first two arguments swaps
        // their roles in either call.
        switch (kind) {
            case 0: {
                return MapEntrySerializer.a(keySerializer, valueSerializer, descriptorBuilder);
            }
        }
        return PairSerializer.a(keySerializer, valueSerializer, descriptorBuilder);
    }
}
