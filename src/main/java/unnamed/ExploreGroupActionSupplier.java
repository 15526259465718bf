/*
 * Zero-argument callback that binds an ExploreGroupsViewModel, a label string and a MutableState.
 * On invoke it passes all three, in that order, to one of five ExploreGroupChatScreenKt click
 * handlers chosen by the variant.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.lanrora.ui.screen.chat.ExploreGroupChatScreenKt;
import com.lanrora.viewmodel.ExploreGroupsViewModel;

import kotlin.jvm.functions.Function0;

public final class ExploreGroupActionSupplier implements Function0 {
    public final int variant;
    /**
     * Passed as the second argument to every handler. The constructor also takes it second, before
     * the state.
     */
    public final String label;
    public final ExploreGroupsViewModel model;
    public final MutableState state;

    public ExploreGroupActionSupplier(ExploreGroupsViewModel exploreGroupsViewModel, String labelSource, MutableState stateSource, int classId) {
        this.variant = classId;
        this.model = exploreGroupsViewModel;
        this.label = labelSource;
        this.state = stateSource;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variants 0 to 3 pick join, leave, report and mute. Variant 4 and every other unlisted
        // value fall to onShareGroupClick.
        return switch (this.variant) {
            case 0 -> {
                yield ExploreGroupChatScreenKt.onJoinGroupClick(this.model, this.label, this.state);
            }
            case 1 -> {
                yield ExploreGroupChatScreenKt.onLeaveGroupClick(this.model, this.label, this.state);
            }
            case 2 -> {
                yield ExploreGroupChatScreenKt.onReportGroupClick(this.model, this.label, this.state);
            }
            case 3 -> {
                yield ExploreGroupChatScreenKt.onMuteGroupClick(this.model, this.label, this.state);
            }
            default -> {
                yield ExploreGroupChatScreenKt.onShareGroupClick(this.model, this.label, this.state);
            }
        };
    }
}
