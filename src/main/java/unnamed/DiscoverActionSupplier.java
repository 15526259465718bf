/*
 * Zero-argument callback bound to one DiscoverViewModel. It forwards to one of eleven MainScreenKt
 * functions, picked once by the variant passed to the constructor, and invoke returns whatever
 * that function returns.
 */
package unnamed;

import com.lanrora.ui.screen.main.MainScreenKt;
import com.lanrora.viewmodel.DiscoverViewModel;

import kotlin.jvm.functions.Function0;

public final class DiscoverActionSupplier implements Function0 {
    /**
     * Selects the target in invoke. Values 0 to 9 each map to a fixed function, and any other
     * value falls to clearDiscoverError.
     */
    public final int variant;
    public final DiscoverViewModel model;

    public DiscoverActionSupplier(DiscoverViewModel discoverViewModel, int classId) {
        this.variant = classId;
        this.model = discoverViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        DiscoverViewModel discoverViewModel = this.model;
        // The mapping is positional, so renumbering a case changes what every instance built with
        // that number does. For example, variant 5 calls undoLastSwipe, and variant 11 or -1 calls
        // clearDiscoverError.
        return switch (i) {
            case 0 -> {
                yield MainScreenKt.refreshDiscover(discoverViewModel);
            }
            case 1 -> {
                yield MainScreenKt.loadMoreDiscover(discoverViewModel);
            }
            case 2 -> {
                yield MainScreenKt.likeCurrentProfile(discoverViewModel);
            }
            case 3 -> {
                yield MainScreenKt.passCurrentProfile(discoverViewModel);
            }
            case 4 -> {
                yield MainScreenKt.superLikeCurrentProfile(discoverViewModel);
            }
            case 5 -> {
                yield MainScreenKt.undoLastSwipe(discoverViewModel);
            }
            case 6 -> {
                yield MainScreenKt.openDiscoverFilters(discoverViewModel);
            }
            case 7 -> {
                yield MainScreenKt.closeDiscoverFilters(discoverViewModel);
            }
            case 8 -> {
                yield MainScreenKt.retryDiscover(discoverViewModel);
            }
            case 9 -> {
                yield MainScreenKt.dismissMatchDialog(discoverViewModel);
            }
            default -> {
                yield MainScreenKt.clearDiscoverError(discoverViewModel);
            }
        };
    }
}
