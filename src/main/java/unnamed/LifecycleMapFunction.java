/*
 * Applies one of two LifecycleRegistry static helpers to a map entry, together with the registry
 * and owner captured at construction; kind 0 calls LifecycleRegistry.b and any other kind
 * LifecycleRegistry.c.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class LifecycleMapFunction implements Function1 {
    public final int kind;
    public final LifecycleRegistry registry;
    public final LifecycleOwner owner;

    public LifecycleMapFunction(LifecycleRegistry lifecycleRegistry, LifecycleOwner lifecycleOwner, int kind) {
        this.kind = kind;
        this.registry = lifecycleRegistry;
        this.owner = lifecycleOwner;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        LifecycleOwner lifecycleOwner = this.owner;
        LifecycleRegistry lifecycleRegistry = this.registry;
        // Every call must pass a Map.Entry, since the cast happens before the kind is checked.
        Map.Entry entry = (Map.Entry) obj;
        switch (kind) {
            case 0:
                return LifecycleRegistry.b(lifecycleRegistry, lifecycleOwner, entry);
            default:
                return LifecycleRegistry.c(lifecycleRegistry, lifecycleOwner, entry);
        }
    }
}
