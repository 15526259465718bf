/*
 * Adapts three titled-content composables (explore, profile and swipe detail) to a two-argument
 * function, with kind choosing which one. Each call passes the stored text, nested content
 * function and key, followed by the Composer and the unboxed int. Kind 0 selects explore, kind 1
 * selects profile, and any other kind selects swipe detail.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.main.ExploreScreenKt;
import com.lanrora.ui.screen.main.SwipeDetailScreenKt;
import com.lanrora.ui.screen.profile.ProfileScreenKt;

import kotlin.jvm.functions.Function2;

public final class ScreenContentFunction implements Function2 {
    public final Function2 content;
    public final int key;
    public final int kind;
    public final String text;

    /**
     * Constructor order is text, key, kind, content, but the targets receive text, content, key,
     * so the order must be kept straight when adding a caller.
     */
    public ScreenContentFunction(String text, int key, int kind, Function2 content) {
        this.kind = kind;
        this.text = text;
        this.content = content;
        this.key = key;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int key = this.key;
        Function2 content = this.content;
        int kind = this.kind;
        String text = this.text;
        Composer composer = (Composer) p1;
        // p2 must be a non-null Integer, or unboxing throws.
        int intValue = ((Integer) p2).intValue();
        switch (kind) {
            case 0:
                return ExploreScreenKt.exploreTitledContent(text, content, key, composer, intValue);
            case 1:
                return ProfileScreenKt.profileTitledContent(text, content, key, composer, intValue);
            default:
                return SwipeDetailScreenKt.swipeDetailTitledContent(text, content, key, composer, intValue);
        }
    }
}
