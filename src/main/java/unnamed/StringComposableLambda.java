/*
 * Composable content function that renders one captured string. Kind, fixed at construction,
 * chooses which of twenty-two text composables from seven screen and component files is called
 * with that string, the Composer and the change mask. Kinds 3 to 12 all go to
 * ProfileTabRedesignedKt, 13 to 16 go to RegisterAccountScreenKt, and the remaining kinds are
 * spread across the other files. A kind outside 0 to 20 is not rejected and falls to the default
 * branch.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.component.SeekingPickerKt;
import com.lanrora.ui.screen.auth.RegisterAccountScreenKt;
import com.lanrora.ui.screen.main.ProfileHeroSwipeEditorKt;
import com.lanrora.ui.screen.main.ProfileTabRedesignedKt;
import com.lanrora.ui.screen.main.SwipeDetailScreenKt;
import com.lanrora.ui.screen.profile.ProfileScreenKt;
import com.lanrora.ui.screen.settings.SettingsScreenKt;

import kotlin.jvm.functions.Function2;

public final class StringComposableLambda implements Function2 {
    public final int kind;
    public final String text;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both Compose arguments are cast and unboxed before the switch, so a second argument that
        // is not an Integer throws here whatever the kind.
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // The same captured string goes to every target, and a null text is passed through
        // unchecked.
        String str = this.text;
        switch (this.kind) {
            case 0:
                return ProfileHeroSwipeEditorKt.CaptionText(str, composer, intValue);
            case 1:
                return ProfileScreenKt.SectionTitle(str, composer, intValue);
            case 2:
                return ProfileScreenKt.InfoValueText(str, composer, intValue);
            case 3:
                return ProfileTabRedesignedKt.HeaderText(str, composer, intValue);
            case 4:
                return ProfileTabRedesignedKt.BioText(str, composer, intValue);
            case 5:
                return ProfileTabRedesignedKt.ChipLabel(str, composer, intValue);
            case 6:
                return ProfileTabRedesignedKt.SectionLabel(str, composer, intValue);
            case 7:
                return ProfileTabRedesignedKt.StatLabel(str, composer, intValue);
            case 8:
                return ProfileTabRedesignedKt.BadgeText(str, composer, intValue);
            case 9:
                return ProfileTabRedesignedKt.FieldLabel(str, composer, intValue);
            case 10:
                return ProfileTabRedesignedKt.HintText(str, composer, intValue);
            case 11:
                return ProfileTabRedesignedKt.ValueText(str, composer, intValue);
            case 12:
                return ProfileTabRedesignedKt.ButtonLabel(str, composer, intValue);
            // RegisterAccountScreenKt and ProfileTabRedesignedKt both expose FieldLabel and
            // HintText, so kinds 9 and 13, and kinds 10 and 15, call different functions despite
            // the shared names.
            case 13:
                return RegisterAccountScreenKt.FieldLabel(str, composer, intValue);
            case 14:
                return RegisterAccountScreenKt.ErrorText(str, composer, intValue);
            case 15:
                return RegisterAccountScreenKt.HintText(str, composer, intValue);
            case 16:
                return RegisterAccountScreenKt.StepTitle(str, composer, intValue);
            case 17:
                return SeekingPickerKt.OptionLabel(str, composer, intValue);
            case 18:
                return SettingsScreenKt.SettingLabel(str, composer, intValue);
            case 19:
                return SwipeDetailScreenKt.DetailTitle(str, composer, intValue);
            case 20:
                return SwipeDetailScreenKt.DetailValue(str, composer, intValue);
            // Kind 21 and any other value outside 0 to 20 land on TagLabel.
            default:
                return SwipeDetailScreenKt.TagLabel(str, composer, intValue);
        }
    }

    public StringComposableLambda(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }
}
