/*
 * Holds a read-only list of the five transition singletons, ordered one through five and built
 * once when the class loads.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class DefaultTransitions {
    public static final List<DefaultTransitions> defaultTransitions = CollectionsKt.listOf(new DefaultTransitions[]{TransitionOne.INSTANCE, TransitionTwo.INSTANCE, TransitionThree.INSTANCE, TransitionFour.INSTANCE, TransitionFive.INSTANCE});
}
