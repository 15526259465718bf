/*
 * Lists the four mode singletons in a fixed order, with each mode supplying its own label through
 * label.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ModeOption {
    public static final List options = CollectionsKt.listOf(new ModeOption[]{
        MixedMode.INSTANCE, NegativeValue.INSTANCE, ZeroValue.INSTANCE, PositiveVariant.INSTANCE});

    public abstract String label();
}
