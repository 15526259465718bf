/*
 * No-argument callback that captures two ints and a MutableIntState. invoke passes them, in that
 * order, to one of two ProfileHeroSwipeEditorKt functions: the one ending $lambda$1$lambda$0 for
 * id 0, and the one ending $lambda$3$lambda$2 for every other id.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;

import com.lanrora.ui.screen.main.ProfileHeroSwipeEditorKt;

import kotlin.jvm.functions.Function0;

public final class SwipeEditorIntLambda implements Function0 {
    public final int id;
    /**
     * The ints are fixed at construction, so only the state can differ between calls.
     */
    public final int first;
    public final int second;
    public final MutableIntState state;

    public SwipeEditorIntLambda(int first, int second, MutableIntState mutableIntState, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.state = mutableIntState;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return ProfileHeroSwipeEditorKt.SwipeImageEditor$lambda$28$lambda$10$lambda$1$lambda$0(this.first, this.second, this.state);
            default:
                return ProfileHeroSwipeEditorKt.SwipeImageEditor$lambda$28$lambda$10$lambda$3$lambda$2(this.first, this.second, this.state);
        }
    }
}
