/*
 * Packs six different composable calls behind one two-argument function. A constructor fixes a
 * kind selector plus a boolean, an int and one object, and invoke later receives the Composer and
 * an Integer and dispatches on kind. The stored object is cast to whatever the chosen branch
 * expects: a selection manager, a Function3, a Function1, dropdown defaults, a message entry or a
 * MutableState. The kind and the object must therefore be paired consistently at construction, or
 * invoke fails with ClassCastException.
 */
package unnamed;

import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material3.ExposedDropdownMenuDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.lanrora.data.model.DirectMessageEntry;
import com.lanrora.ui.screen.main.ExploreScreenKt;
import com.lanrora.ui.screen.main.MatchesHubScreenKt;
import com.lanrora.ui.screen.main.ProfileTabRedesignedKt;
import com.lanrora.ui.screen.profile.CoupleProfileScreenKt;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeSwitchLambda implements Function2 {

    /**
     * Fixes kind at 5, which matches no case and falls to the default branch, so this constructor
     * always leads to the text input dialog with the given MutableState.
     */
    public ComposeSwitchLambda(int changed, MutableState mutableState, boolean flag) {
        this.kind = 5;
        this.flag = flag;
        this.changed = changed;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object composer, Object composerChanged) {
        switch (kind) {
            case 0:
                return CoreTextFieldKt.s((TextFieldSelectionManager) state, this.flag, this.changed, (Composer) composer, ((Integer) composerChanged).intValue());
            case 1:
                return CoupleProfileScreenKt.toggledContent(this.flag, (Function3) state, this.changed, (Composer) composer, ((Integer) composerChanged).intValue());
            case 2:
                return ExploreScreenKt.peopleFilterRow(this.flag, (Function1) state, this.changed, (Composer) composer, ((Integer) composerChanged).intValue());
            case 3:
                return ExposedDropdownMenuDefaults.a((ExposedDropdownMenuDefaults)state,this.flag,this.changed,(Composer)composer,((Integer)composerChanged).intValue());
            case 4:
                return MatchesHubScreenKt.renderDirectMessageBubble((DirectMessageEntry) state, this.flag, this.changed, (Composer) composer, ((Integer) composerChanged).intValue());
            default:
                // Any kind outside 0 to 4 reaches this branch, including the 5 set by the
                // MutableState constructor.
                return ProfileTabRedesignedKt.editorTextInputDialog(this.flag, this.changed, (MutableState) state, (Composer) composer, ((Integer) composerChanged).intValue());

        }
    }
    public final int changed;
    public final boolean flag;
    public final int kind;
    public final Object state;

    /**
     * Takes kind explicitly, so the caller decides which branch invoke takes and must pass an
     * object of the type that branch casts to.
     */
    public ComposeSwitchLambda(int changed, boolean flag, int kind, Object state) {
        this.kind = kind;
        this.state = state;
        this.flag = flag;
        this.changed = changed;
    }

    /**
     * Stores a Kotlin Function as the object, which suits kinds 1 and 2; those branches cast it to
     * Function3 and Function1 respectively, and any other kind passed here only fails when invoke
     * casts it.
     */
    public ComposeSwitchLambda(boolean flag, Function function, int changed, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.state = function;
        this.changed = changed;
    }
}
