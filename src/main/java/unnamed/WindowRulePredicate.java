/*
 * Predicate over window metrics that holds a split rule and a context and, when tested, hands them
 * with the metrics to one of three EmbeddingAdapter checks picked by kind.
 */
package unnamed;

import android.content.Context;
import android.view.WindowMetrics;

import androidx.window.embedding.EmbeddingAdapter;
import androidx.window.embedding.SplitPairRule;
import androidx.window.embedding.SplitPinRule;
import androidx.window.embedding.SplitPlaceholderRule;
import androidx.window.embedding.SplitRule;
import androidx.window.reflection.Predicate2;

public final class WindowRulePredicate implements Predicate2 {
    public final int kind;
    public final SplitRule rule;
    public final Context context;

    public WindowRulePredicate(final SplitRule rule, final Context context, final int kind) {
        this.kind = kind;
        this.rule = rule;
        this.context = context;
    }

    @Override
    public final boolean test(final Object o) {
        // The rule is cast to the type each branch needs: SplitPinRule for kind 0,
        // SplitPlaceholderRule for kind 1 and SplitPairRule for any other kind, so a mismatched
        // rule and kind throws ClassCastException.
        switch (this.kind) {
            default: {
                return EmbeddingAdapter.g((SplitPairRule)this.rule, this.context, (WindowMetrics)o);
            }
            case 0: {
                return EmbeddingAdapter.j((SplitPinRule)this.rule, this.context, (WindowMetrics)o);
            }
            case 1: {
                return EmbeddingAdapter.c((SplitPlaceholderRule)this.rule, this.context, (WindowMetrics)o);
            }
        }
    }
}
