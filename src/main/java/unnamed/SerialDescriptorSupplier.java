/*
 * Defers one of three static calls on PluginGeneratedSerialDescriptor, each given the stored
 * descriptor, until invoke runs; the call is picked by the kind fixed at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class SerialDescriptorSupplier implements Function0 {
    public final int kind;
    public final PluginGeneratedSerialDescriptor descriptor;

    public SerialDescriptorSupplier(PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor, int i) {
        this.kind = i;
        this.descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // kind 0 and kind 1 each select their own call; every other value, including negatives,
        // takes the default branch.
        switch (this.kind) {
            case 0:
                return PluginGeneratedSerialDescriptor.d(this.descriptor);
            case 1:
                return PluginGeneratedSerialDescriptor.c(this.descriptor);
            default:
                return PluginGeneratedSerialDescriptor.b(this.descriptor);
        }
    }
}
