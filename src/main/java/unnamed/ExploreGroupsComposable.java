/*
 * Function2 adapter that, when invoked with a Composer and an int, calls one of two toolbar update
 * functions with the stored view model, name and position. The code chosen at construction picks
 * which function runs.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.chat.EGChatToolbarsKt;
import com.lanrora.viewmodel.ExploreGroupsViewModel;

import kotlin.jvm.functions.Function2;

public final class ExploreGroupsComposable implements Function2 {
    /**
     * Zero selects the multi-select toolbar update; any other value selects the GIF picker update.
     */
    public final int type;
    public final ExploreGroupsViewModel model;
    public final String name;
    public final int position;

    public ExploreGroupsComposable(ExploreGroupsViewModel model, String name, int position, int type) {
        this.type = type;
        this.model = model;
        this.name = name;
        this.position = position;
    }

    @Override
    public final Object invoke(final Object composer, final Object o1) {
        switch (this.type) {
            case 0 -> {
                return EGChatToolbarsKt.multiSelectToolbarUpdate(
                        this.model, this.name, this.position, (Composer) composer, (int) o1);
            }
            default -> {
                return EGChatToolbarsKt.gifPickerUpdate(
                        this.model, this.name, this.position, (Composer) composer, (int) o1);
            }
        }
    }
}
