/*
 * Binds an ExploreGroupsViewModel to a two-argument function whose meaning depends on classId: 0
 * treats the arguments as two Strings for a text action, and any other value treats them as a
 * Composer and an Integer and renders the group profile.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.chat.ExploreGroupProfileScreenKt;
import com.lanrora.viewmodel.ExploreGroupsViewModel;

import kotlin.jvm.functions.Function2;

public final class ExploreGroupsLambda implements Function2 {
    public final int classId;
    public final ExploreGroupsViewModel viewModel;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.classId) {
            case 0:
                // Both arguments must be Strings or null; any other type throws
                // ClassCastException.
                return ExploreGroupProfileScreenKt.onExploreGroupTextAction(this.viewModel, (String) p1, (String) p2);
            default:
                return ExploreGroupProfileScreenKt.renderExploreGroupProfile(this.viewModel, (Composer) p1, (Integer) p2);
        }
    }

    public ExploreGroupsLambda(ExploreGroupsViewModel exploreGroupsViewModel, int classId) {
        this.classId = classId;
        this.viewModel = exploreGroupsViewModel;
    }
}
