/*
 * Exposes one static list holding the PrimaryStrategy and InformalMarker singletons, in that
 * order.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class AnimationStrategies {
    public static final List strategies = CollectionsKt.listOf((Object[]) new AnimationStrategies[]{PrimaryStrategy.INSTANCE, InformalMarker.INSTANCE});
}
