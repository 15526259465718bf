/*
 * No-argument callback that binds an index and two MutableState references. On invoke it forwards
 * all three to one handler chosen by the tag: edit profile (0), group admin sheet (1), main screen
 * (2), or media editor trim (3 and any other value).
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.lanrora.ui.media.MediaStudioEditorKt;
import com.lanrora.ui.screen.chat.ExploreGroupAdminSheetsKt;
import com.lanrora.ui.screen.main.MainScreenKt;
import com.lanrora.ui.screen.profile.EditProfileScreenKt;

import kotlin.jvm.functions.Function0;

public final class ScreenActionThunk implements Function0 {
    public final MutableState state;
    public final MutableState secondState;
    public final int index;
    public final int tag;

    /**
     * Parameters arrive as index, state, secondState, tag, and invoke passes the first three to
     * the handler in that same order.
     */
    public ScreenActionThunk(int index, MutableState state, MutableState secondState, int tag) {
        this.tag = tag;
        this.index = index;
        this.state = state;
        this.secondState = secondState;
    }
    @Override
    public final Object invoke() {
        switch(this.tag) {
            case 0: {
                return EditProfileScreenKt.onEditItemSelected(this.index, this.state, this.secondState);
            }
            case 1: {
                return ExploreGroupAdminSheetsKt.onAdminOptionSelected(this.index, this.state, this.secondState);
            }
            case 2: {
                return MainScreenKt.onMainItemSelected(this.index, this.state, this.secondState);
            }
            // Reached by tag 3 and by any unlisted tag.
            default: {
                return MediaStudioEditorKt.trimSegmentChanged(this.index, this.state, this.secondState);
            }
        }
    }
}
