/*
 * No-argument action bound to a DiscoverViewModel and a DiscoverFilters value. Kind 0 calls
 * MainScreenKt.applyDiscoverFilters, and any other kind calls updateDiscoverFilters, each with the
 * same two captured objects.
 */
package unnamed;

import com.lanrora.ui.screen.main.DiscoverFilters;
import com.lanrora.ui.screen.main.MainScreenKt;
import com.lanrora.viewmodel.DiscoverViewModel;

import kotlin.jvm.functions.Function0;

public final class DiscoverScreenAction implements Function0 {

    public final int kind;

    public final DiscoverViewModel model;

    public final DiscoverFilters filters;

    /**
     * kind is stored as given; only 0 is told apart from other values.
     */
    public DiscoverScreenAction(DiscoverViewModel model, DiscoverFilters filters, int kind) {
        this.kind = kind;
        this.model = model;
        this.filters = filters;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MainScreenKt.applyDiscoverFilters(this.model, this.filters);
            default:
                return MainScreenKt.updateDiscoverFilters(this.model, this.filters);
        }
    }
}
