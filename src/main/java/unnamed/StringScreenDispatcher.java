/*
 * Stores one string and a selector and acts in one of two roles. For most kinds, invoke treats its
 * arguments as a Composer and an Integer and draws a text composable from one of many screens
 * using the string. Kinds 24 and 25 instead treat the arguments as an input string and an offset
 * and act as parser steps. Kind 24 matches the whole stored string at the offset, and kind 25
 * matches one character that appears in it. Each returns a ParseResult or throws
 * ParseFailureException.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.media.MediaStudioKt;
import com.lanrora.ui.screen.chat.ExploreGroupProfileScreenKt;
import com.lanrora.ui.screen.main.ExploreScreenKt;
import com.lanrora.ui.screen.main.MainScreenKt;
import com.lanrora.ui.screen.main.MatchesHubScreenKt;
import com.lanrora.ui.screen.main.MomentFeedContentKt;
import com.lanrora.ui.screen.main.PremiumPaywallKt;
import com.lanrora.ui.screen.main.ProfileHeroSwipeEditorKt;
import com.lanrora.ui.screen.onboarding.OnboardingScreensKt;
import com.lanrora.ui.screen.payment.PremiumScreenKt;
import com.lanrora.ui.screen.settings.LifestyleScreenKt;

import kotlin.jvm.functions.Function2;

public final class StringScreenDispatcher implements Function2 {
    public final int kind;
    public final String text;

    public StringScreenDispatcher(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // Loop counter used only by the two parser kinds; the composable kinds never read it.
        int index = 0;
        String str = this.text;
        // Any kind above 28 or below 0 falls to HeroSectionLabel.
        switch (kind) {
            case 0:
                return ExploreGroupProfileScreenKt.descriptionText(str, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ExploreScreenKt.communityBanner(str, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ExploreScreenKt.exploreSectionLabel(str, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ExploreScreenKt.coupleTextLabel(str, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ExploreScreenKt.communityTextLabel(str, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return ExploreScreenKt.communityInfoLine(str, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return LifestyleScreenKt.pickerOptionLabel(str, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return LifestyleScreenKt.choiceChipLabel(str, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return MainScreenKt.mainSectionLabel(str, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return MainScreenKt.mainSectionTitle(str, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return MainScreenKt.mainSectionSubtitle(str, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return MainScreenKt.mainSectionHint(str, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return MainScreenKt.mainSectionNote(str, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return MainScreenKt.mainSectionIcon(str, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return MainScreenKt.mainSectionCaption(str, (Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return MainScreenKt.mainSectionBody(str, (Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return MatchesHubScreenKt.renderPaymentLabel(str, (Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return MatchesHubScreenKt.matchesHubLabel(str, (Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return MediaStudioKt.confirmBarLabel(str, (Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return MomentFeedContentKt.renderPublishStepSubtitle(str, (Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return MomentFeedContentKt.renderPublishStepTitle(str, (Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return OnboardingScreensKt.birthdayHelperText(str, (Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return OnboardingScreensKt.birthdayNumberFieldContent(str, (Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return OnboardingScreensKt.onboardingSectionLabel(str, (Composer) obj, ((Integer) obj2).intValue());
            case 24: {
                // Matches the literal text at the given offset of the input
                String input = (String) obj;
                // In this kind the second argument is the start offset into input rather than
                // Compose flags.
                int intValue = (Integer) obj2;
                // Checked against the offset and the literal's length before any character is
                // compared.
                AppUtils.isCharSequenceInBounds(intValue, str.length(), input);
                int length = str.length();
                // Compares character by character. For example, with literal "ab" and input "xab"
                // at offset 1, it checks input[1]='a' and input[2]='b' and then returns
                // ParseResult(3, "ab"). A zero-length literal skips the loop and consumes nothing.
                for (; index < length; index++) {
                    char charAt = str.charAt(index);
                    if (input.charAt(intValue + index) != charAt) {
                        // The message quotes the span of input as long as the literal, starting at
                        // the offset. For literal "ab" against "xac" at offset 1 it reads expected
                        // `ab` found `ac`, and the offset is passed on as the failure position.
                        throw new ParseFailureException(input,
                                StringBuilders.concat("expected `", str, "` found `")
                                        .append(input.substring(intValue, str.length() + intValue)).append('`').toString(),
                                intValue);
                    }
                }
                // Holds the offset just past the match together with the matched literal.
                return new ParseResult(str.length() + intValue, str);
            }
            case 25: {
                // Matches one of the characters of the text at the given offset of the input
                String input = (String) obj;
                // Offset of the single character to test.
                int intValue = (Integer) obj2;
                // Checked for a span of one character, since exactly one is read next.
                AppUtils.isCharSequenceInBounds(intValue, 1, input);
                char charAt = input.charAt(intValue);
                int length = str.length();
                ParseResult result;
                // Linear scan of the stored string used as a character set; the first equal
                // character wins, so duplicates in it change nothing.
                while (true) {
                    if (index >= length) {
                        result = null;
                        break;
                    }
                    char candidate = str.charAt(index);
                    if (candidate == charAt) {
                        // Consumes one character. For set "+-" and input "a-b" at offset 1, '-'
                        // matches at index 1 and this yields ParseResult(2, '-').
                        result = new ParseResult(intValue + 1, candidate);
                        break;
                    }
                    index++;
                }
                // Null means the scan ran out without a match; with an empty stored string this
                // always happens, so every call throws.
                if (result == null) {
                    // Unlike kind 24, the found part is the bare character without backticks.
                    throw new ParseFailureException(input, "expected one of `" + str + "` found " + charAt, intValue);
                }
                return result;
            }
            // Kinds 26 to 28 and the default go back to the Composer form of the arguments.
            case 26:
                return PremiumPaywallKt.invokeBoostBodyText(str, (Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return PremiumScreenKt.showBoostSignalPill(str, (Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return PremiumScreenKt.showPaymentMethodLabel(str, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ProfileHeroSwipeEditorKt.HeroSectionLabel(str, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
