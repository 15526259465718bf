/*
 * A Predicate2 that checks an android.util.Pair against the stored SplitPairRule using one of two
 * EmbeddingAdapter methods picked by variant.
 */
package unnamed;

import android.util.Pair;

import androidx.window.embedding.EmbeddingAdapter;
import androidx.window.embedding.SplitPairRule;
import androidx.window.reflection.Predicate2;

public final class SplitPairPredicate implements Predicate2 {
    // Selects which adapter check is applied.
    public final int variant;
    public final SplitPairRule rule;

    public SplitPairPredicate(SplitPairRule splitPairRule, int i) {
        this.variant = i;
        this.rule = splitPairRule;
    }

    @Override // androidx.window.reflection.Predicate2
    public final boolean test(Object obj) {
        // Variant 0 uses f and every other value uses e; an argument that is not a Pair fails the
        // cast with ClassCastException.
        switch (this.variant) {
            case 0:
                return EmbeddingAdapter.f(this.rule, (Pair) obj);
            default:
                return EmbeddingAdapter.e(this.rule, (Pair) obj);
        }
    }
}
