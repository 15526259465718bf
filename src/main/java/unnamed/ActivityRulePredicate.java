/*
 * Adapts one ActivityRule into a Predicate2 whose test result comes from EmbeddingAdapter, with
 * kind choosing whether the tested object is treated as an Activity or as an Intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.window.embedding.ActivityRule;
import androidx.window.embedding.EmbeddingAdapter;
import androidx.window.reflection.Predicate2;

public final class ActivityRulePredicate implements Predicate2 {
    public final int kind;
    public final ActivityRule rule;

    public ActivityRulePredicate(ActivityRule activityRule, int kind) {
        this.kind = kind;
        this.rule = activityRule;
    }

    @Override // androidx.window.reflection.Predicate2
    public final boolean test(Object obj) {
        int kind = this.kind;
        ActivityRule activityRule = this.rule;
        // Kind 0 casts the argument to Activity and any other kind casts it to Intent, so an
        // argument of the wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                return EmbeddingAdapter.d(activityRule, (Activity) obj);
            default:
                return EmbeddingAdapter.b(activityRule, (Intent) obj);
        }
    }
}
