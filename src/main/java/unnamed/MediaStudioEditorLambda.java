/*
 * Adapts the media studio editor's two box composables to a three-argument function. It carries
 * twenty-two captured values: edit state, flags, states, sample values, a callback, a uri and many
 * state holders. The constructor that is called alone decides which composable runs, because each
 * sets kind to a fixed value. invoke casts its arguments to a BoxWithConstraintsScope, a Composer
 * and a boxed int, then passes every captured field, in one fixed order, ahead of those three.
 */
package unnamed;

import android.net.Uri;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.lanrora.ui.media.MediaStudioEditorKt;
import com.lanrora.util.MomentEditState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Nothing here reads or changes the captured state holders; they are handed to the composable, so
 * the target and the code that built this object work on the same holders.
 */
public final class MediaStudioEditorLambda implements Function3 {
    /**
     * Never passed in directly: the first constructor sets 1 (section) and the second sets 0
     * (content).
     */
    public final int kind;
    public final MomentEditState editState;
    public final boolean enabled;
    public final State firstState;
    public final State secondState;
    /**
     * The array is stored as given, not copied, so any writes the caller makes later are visible
     * when the composable runs.
     */
    public final float[] values;
    /**
     * Passed through without being called here; whether and when it runs is up to the target
     * composable.
     */
    public final Function0 action;
    public final MutableState firstMutableState;
    public final MutableState secondMutableState;
    public final MutableState thirdMutableState;
    public final Uri uri;
    public final MutableLongState firstLongState;
    public final MutableLongState secondLongState;
    public final MutableState fourthMutableState;
    public final MutableIntState intState;
    public final MutableState fifthMutableState;
    public final MutableFloatState floatState;
    public final MutableState sixthMutableState;
    public final MutableState seventhMutableState;
    public final MutableState eighthMutableState;
    public final MutableState ninthMutableState;
    public final MutableState tenthMutableState;
    public final MutableState eleventhMutableState;

    /**
     * Picks editorBoxSection. It differs from the other constructor only in parameter order: edit
     * state comes first here, while the other begins with the boolean. Java chooses between them
     * by that leading type, so putting the arguments in the wrong order selects the other target
     * or fails to compile.
     */
    public MediaStudioEditorLambda(MomentEditState editState, boolean enabled, State firstState, State secondState, float[] values, Function0 action, MutableState firstMutableState, MutableState secondMutableState, MutableState thirdMutableState, Uri uri, MutableLongState firstLongState, MutableLongState secondLongState, MutableState fourthMutableState, MutableIntState intState, MutableState fifthMutableState, MutableFloatState floatState, MutableState sixthMutableState, MutableState seventhMutableState, MutableState eighthMutableState, MutableState ninthMutableState, MutableState tenthMutableState, MutableState eleventhMutableState) {
        this.kind = 1;
        this.editState = editState;
        this.enabled = enabled;
        this.firstState = firstState;
        this.secondState = secondState;
        this.values = values;
        this.action = action;
        this.firstMutableState = firstMutableState;
        this.secondMutableState = secondMutableState;
        this.thirdMutableState = thirdMutableState;
        this.uri = uri;
        this.firstLongState = firstLongState;
        this.secondLongState = secondLongState;
        this.fourthMutableState = fourthMutableState;
        this.intState = intState;
        this.fifthMutableState = fifthMutableState;
        this.floatState = floatState;
        this.sixthMutableState = sixthMutableState;
        this.seventhMutableState = seventhMutableState;
        this.eighthMutableState = eighthMutableState;
        this.ninthMutableState = ninthMutableState;
        this.tenthMutableState = tenthMutableState;
        this.eleventhMutableState = eleventhMutableState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Both branches pass the fields in identical order, so a new captured value must be added
        // to both calls and both constructors together.
        switch (this.kind) {
            case 0:
                // p1 must be a BoxWithConstraintsScope, p2 a Composer and p3 a non-null Integer;
                // any other types fail here with a cast or unboxing exception.
                BoxWithConstraintsScope boxWithConstraintsScope = (BoxWithConstraintsScope) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Integer) p3).intValue();
                // Kind 0 only, which the second constructor sets.
                return MediaStudioEditorKt.editorBoxContent(this.editState, this.enabled, this.firstState, this.secondState, this.values, this.action, this.firstMutableState, this.secondMutableState, this.thirdMutableState, this.uri, this.firstLongState, this.secondLongState, this.fourthMutableState, this.intState, this.fifthMutableState, this.floatState, this.sixthMutableState, this.seventhMutableState, this.eighthMutableState, this.ninthMutableState, this.tenthMutableState, this.eleventhMutableState, boxWithConstraintsScope, composer, intValue);
            default:
                BoxWithConstraintsScope boxWithConstraintsScope2 = (BoxWithConstraintsScope) p1;
                Composer composer2 = (Composer) p2;
                int intValue2 = ((Integer) p3).intValue();
                // Reached for kind 1, the only other value either constructor assigns.
                return MediaStudioEditorKt.editorBoxSection(this.editState, this.enabled, this.firstState, this.secondState, this.values, this.action, this.firstMutableState, this.secondMutableState, this.thirdMutableState, this.uri, this.firstLongState, this.secondLongState, this.fourthMutableState, this.intState, this.fifthMutableState, this.floatState, this.sixthMutableState, this.seventhMutableState, this.eighthMutableState, this.ninthMutableState, this.tenthMutableState, this.eleventhMutableState, boxWithConstraintsScope2, composer2, intValue2);
        }
    }

    /**
     * Picks editorBoxContent, with the edit state taking the fourth parameter instead of the
     * first.
     */
    public MediaStudioEditorLambda(boolean enabled, State firstState, State secondState, MomentEditState editState, float[] values, Function0 action, MutableState firstMutableState, MutableState secondMutableState, MutableState thirdMutableState, Uri uri, MutableLongState firstLongState, MutableLongState secondLongState, MutableState fourthMutableState, MutableIntState intState, MutableState fifthMutableState, MutableFloatState floatState, MutableState sixthMutableState, MutableState seventhMutableState, MutableState eighthMutableState, MutableState ninthMutableState, MutableState tenthMutableState, MutableState eleventhMutableState) {
        this.kind = 0;
        this.enabled = enabled;
        this.firstState = firstState;
        this.secondState = secondState;
        this.editState = editState;
        this.values = values;
        this.action = action;
        this.firstMutableState = firstMutableState;
        this.secondMutableState = secondMutableState;
        this.thirdMutableState = thirdMutableState;
        this.uri = uri;
        this.firstLongState = firstLongState;
        this.secondLongState = secondLongState;
        this.fourthMutableState = fourthMutableState;
        this.intState = intState;
        this.fifthMutableState = fifthMutableState;
        this.floatState = floatState;
        this.sixthMutableState = sixthMutableState;
        this.seventhMutableState = seventhMutableState;
        this.eighthMutableState = eighthMutableState;
        this.ninthMutableState = ninthMutableState;
        this.tenthMutableState = tenthMutableState;
        this.eleventhMutableState = eleventhMutableState;
    }
}
