/*
 * Holds the arguments for one of six Compose calls and replays them when invoked with a Composer
 * and a boxed Integer. One of four constructors fills five object slots, a boolean and an int.
 * Kind then decides how invoke casts those slots and the order in which it passes them. The order
 * differs between calls: the slider branch passes second before first, and the option-row branch
 * passes third and fourth before second. A constructor whose slot types do not match the kind it
 * sets causes a ClassCastException only when invoke runs.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.state.ToggleableState;

import com.lanrora.ui.screen.chat.MidiaDaConversaSheetKt;
import com.lanrora.ui.screen.main.GamepadButtonsKt;
import com.lanrora.ui.screen.payment.PremiumScreenKt;
import com.lanrora.ui.screen.profile.CoupleProfileScreenKt;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableParamsLambda implements Function2 {
    /**
     * 0 to 4 pick the CheckboxKt, couple-profile row, gamepad row, media sheet and payment dialog
     * calls. Every other value, including the 5 set by the slider constructor, takes the SliderKt
     * call.
     */
    public final int kind;
    /**
     * Holds a Modifier in kinds 0, 1 and the default, a Function0 in kind 2, and a String in kinds
     * 3 and 4.
     */
    public final Object second;
    public final Object first;
    /**
     * Passed in every branch but at a different position: first for kinds 0 to 2, and third for
     * kinds 3, 4 and the default.
     */
    public final boolean flag;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Forwarded just before the Composer in every branch. It is separate from the int that arrives
     * through invoke.
     */
    public final int changedFlags;

    /**
     * Fixes kind to 5, which invoke handles in the default branch. The modifier goes into second
     * and sliderState into first, matching how that branch reads them.
     */
    public ComposableParamsLambda(Modifier modifier, SliderState sliderState, boolean enabled, MutableInteractionSource interactionSource, Function3 thumb, Function3 track, int changedFlags) {
        this.kind = 5;
        this.second = modifier;
        this.first = sliderState;
        this.flag = enabled;
        this.third = interactionSource;
        this.fourth = thumb;
        this.fifth = track;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                ToggleableState toggleableState = (ToggleableState) this.first;
                Modifier modifier = (Modifier) this.second;
                CheckboxColors checkboxColors = (CheckboxColors) this.third;
                Stroke checkmarkStroke = (Stroke) this.fourth;
                Stroke outlineStroke = (Stroke) this.fifth;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return CheckboxKt.h(this.flag, toggleableState, modifier, checkboxColors, checkmarkStroke, outlineStroke, this.changedFlags, composer, changed);
            }
            case 1: {
                ImageVector imageVector = (ImageVector) this.first;
                String title = (String) this.third;
                String subtitle = (String) this.fourth;
                Modifier modifier = (Modifier) this.second;
                Function0 onClick = (Function0) this.fifth;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // Arguments go in the order flag, first, third, fourth, second, fifth, the reverse
                // of how the icon constructor spreads them over the slots.
                return CoupleProfileScreenKt.coupleProfileOptionRow(this.flag, imageVector, title, subtitle, modifier, onClick, this.changedFlags, composer, changed);
            }
            case 2: {
                Function0 firstAction = (Function0) this.first;
                Function0 secondAction = (Function0) this.second;
                Function0 thirdAction = (Function0) this.third;
                Function0 fourthAction = (Function0) this.fourth;
                Function0 fifthAction = (Function0) this.fifth;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // All five captured slots are Function0 values here, passed in slot order after
                // the flag.
                return GamepadButtonsKt.gamepadButtonRowUpdate(this.flag, firstAction, secondAction, thirdAction, fourthAction, fifthAction, this.changedFlags, composer, changed);
            }
            case 3: {
                List list = (List) this.first;
                String text = (String) this.second;
                Function1 firstCallback = (Function1) this.third;
                Function1 secondCallback = (Function1) this.fourth;
                Function0 onDismiss = (Function0) this.fifth;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // The list and text come before the flag here, unlike kinds 0 to 2, where the flag
                // leads.
                return MidiaDaConversaSheetKt.invokeMidiaDaConversaSheet(list, text, this.flag, firstCallback, secondCallback, onDismiss, this.changedFlags, composer, changed);
            }
            case 4: {
                String firstText = (String) this.first;
                String secondText = (String) this.second;
                Function0 firstAction = (Function0) this.third;
                Function0 secondAction = (Function0) this.fourth;
                Function0 thirdAction = (Function0) this.fifth;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return PremiumScreenKt.SimplePaymentMethodDialog3(firstText, secondText, this.flag, firstAction, secondAction, thirdAction, this.changedFlags, composer, changed);
            }
            default: {
                Modifier modifier = (Modifier) this.second;
                SliderState sliderState = (SliderState) this.first;
                MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) this.third;
                Function3 thumb = (Function3) this.fourth;
                Function3 track = (Function3) this.fifth;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // Reached by the slider constructor's kind 5 and by any kind outside 0 to 4.
                return SliderKt.q(modifier, sliderState, this.flag, mutableInteractionSource, thumb, track, this.changedFlags, composer, changed);
            }
        }
    }

    /**
     * Its parameter types fit the slots of kinds 3 and 4: second is a String, third and fourth are
     * Function values, and fifth is a Function0.
     */
    public ComposableParamsLambda(Object first, String second, boolean flag, Function third, Function fourth, Function0 fifth, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind to 1 and stores title and subtitle in third and fourth, and modifier in second,
     * matching the reordering in that branch.
     */
    public ComposableParamsLambda(boolean flag, ImageVector icon, String title, String subtitle, Modifier modifier, Function0 onClick, int changedFlags) {
        this.kind = 1;
        this.flag = flag;
        this.first = icon;
        this.third = title;
        this.fourth = subtitle;
        this.second = modifier;
        this.fifth = onClick;
        this.changedFlags = changedFlags;
    }

    /**
     * Untyped constructor for any kind. The caller must supply slot types the chosen branch casts
     * to, such as five Function0 values for kind 2.
     */
    public ComposableParamsLambda(boolean flag, Object first, Object second, Object third, Object fourth, Object fifth, int changedFlags, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changedFlags = changedFlags;
    }
}
