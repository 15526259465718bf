/*
 * Captures two lists, a map, two callbacks and a changed mask, so that a Compose caller can later
 * run one of two LikesYouScreenKt composables with the Composer and int it supplies. Kind 0 calls
 * comentariosPane, and every other kind calls comentariosPaneContent. Both calls receive the same
 * arguments in the same order. The fields are final, so each invocation replays exactly the values
 * captured at construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.main.LikesYouScreenKt;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LikesYouComposable implements Function2 {

    public final List items;
    public final int changed;
    public final Function1 onItem;
    public final int kind;
    public final Function1 onAction;
    public final Map lookup;

    public LikesYouComposable(
            final List items,
            final Map lookup,
            final Function1 onItem,
            final Function1 onAction,
            final int changed,
            final int kind
    ) {
        this.kind = kind;
        this.items = items;
        this.lookup = lookup;
        this.onItem = onItem;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public Object invoke(
            final Object a,
            final Object b
    ) {
        final int kind = this.kind;
        // Both branches read the same fields and differ only in the target function. Adding an
        // argument therefore means changing the constructor and both calls together.
        if (kind == 0) {
            final List items = this.items;
            final Map lookup = this.lookup;
            final Function1 onItem = this.onItem;
            final Function1 onAction = this.onAction;
            final int changed = this.changed;
            // a must be a Composer and b a boxed Integer. Otherwise the cast fails before any
            // composable runs, and a null b fails on unboxing.
            final Composer compose = (Composer) a;
            final int accum = (int) b;
            // The captured changed mask goes before the Composer, and the int supplied at call
            // time goes after it.
            return LikesYouScreenKt.comentariosPane(
                    items,
                    lookup,
                    onItem,
                    onAction,
                    changed,
                    compose,
                    accum
            );
        } else {
            final List items = this.items;
            final Map lookup = this.lookup;
            final Function1 onItem = this.onItem;
            final Function1 onAction = this.onAction;
            final int changed = this.changed;
            final Composer compose = (Composer) a;
            final int accum = (int) b;
            return LikesYouScreenKt.comentariosPaneContent(
                    items,
                    lookup,
                    onItem,
                    onAction,
                    changed,
                    compose,
                    accum
            );
        }
    }
}
