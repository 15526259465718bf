/*
 * Wraps one stored target object and an int in a single Function2, and kind decides which of
 * twenty calls or one parse step runs when it is invoked. In every branch except 14, the first
 * argument is cast to a Compose Composer and the second is unboxed from an Integer. The chosen
 * function then gets the target, cast to that branch's type, followed by number, the composer and
 * the int. Kind 14 instead reads an int from a String at a start index, checks it against the
 * stored IntRange and returns a ParseResult. All fields are final, so one instance always takes
 * the same branch.
 */
package unnamed;

import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material3.ClickableAppBarItem;
import androidx.compose.material3.CustomAppBarItem;
import androidx.compose.material3.SegmentedButtonDefaults;
import androidx.compose.material3.ToggleableAppBarItem;
import androidx.compose.runtime.Composer;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.DialogNavigator;

import com.lanrora.data.model.CoupleProfileMember;
import com.lanrora.data.model.DailyLimits;
import com.lanrora.data.model.DirectMessage;
import com.lanrora.data.model.ExploreGroup;
import com.lanrora.data.model.ExploreGroupMemberSummary;
import com.lanrora.data.model.SupportMessage;
import com.lanrora.data.model.Transaction;
import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.chat.EGChatSheetsKt;
import com.lanrora.ui.screen.chat.EGChatToolbarsKt;
import com.lanrora.ui.screen.chat.ExploreGroupProfileScreenKt;
import com.lanrora.ui.screen.main.MatchesHubScreenKt;
import com.lanrora.ui.screen.main.MomentFeedContentKt;
import com.lanrora.ui.screen.main.PremiumPaywallKt;
import com.lanrora.ui.screen.profile.CoupleProfileScreenKt;
import com.lanrora.ui.screen.settings.SettingsScreenKt;
import com.lanrora.ui.screen.transactions.TransactionHistoryScreenKt;
import com.lanrora.viewmodel.ChatViewModel;
import com.lanrora.viewmodel.ExploreGroupsViewModel;
import com.lanrora.viewmodel.MomentUploadState;

import java.time.LocalDate;

import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

public final class ComposableDispatchLambda implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 19 have their own cases, and any other value falls
     * to the default, which casts target to Transaction.
     */
    public final int kind;
    /**
     * Forwarded unchanged as the argument just before the Composer in the forwarding branches. In
     * kind 14 it is given to ParseStepLambda instead.
     */
    public final int number;
    /**
     * Each case casts this to its own type, so a target that does not match kind throws
     * ClassCastException only when invoke runs.
     */
    public final Object target;

    /**
     * Fixes kind to 14, the parse branch, so target is always the IntRange that branch casts to.
     */
    public ComposableDispatchLambda(int number, IntRange range) {
        this.kind = 14;
        this.number = number;
        this.target = range;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        int number = this.number;
        Object target = this.target;
        switch (kind) {
            case 0:
                return ChatScreenKt.textFormattingToolbar2((ChatViewModel) target, number, (Composer) first, ((Integer) second).intValue());
            case 1:
                return ChatScreenKt.dateSeparator2((LocalDate) target, number, (Composer) first, ((Integer) second).intValue());
            case 2:
                return ClickableAppBarItem.a((ClickableAppBarItem) target, number, (Composer) first, ((Integer) second).intValue());
            case 3:
                return CoreTextFieldKt.j((TextFieldSelectionManager) target, number, (Composer) first, ((Integer) second).intValue());
            case 4:
                return CoupleProfileScreenKt.MemberRowContent2((CoupleProfileMember) target, number, (Composer) first, ((Integer) second).intValue());
            case 5:
                return CustomAppBarItem.b((CustomAppBarItem) target, number, (Composer) first, ((Integer) second).intValue());
            case 6:
                return DialogHostKt.b((DialogNavigator) target, number, (Composer) first, ((Integer) second).intValue());
            case 7:
                return EGChatSheetsKt.renderMemberSheetRow((ExploreGroupMemberSummary) target, number, (Composer) first, ((Integer) second).intValue());
            case 8:
                return EGChatToolbarsKt.textFormattingToolbarUpdate((ExploreGroupsViewModel) target, number, (Composer) first, ((Integer) second).intValue());
            case 9:
                return ExploreGroupProfileScreenKt.exploreGroupProfileContent((ExploreGroup) target, number, (Composer) first, ((Integer) second).intValue());
            case 10:
                return InfiniteTransition.a((InfiniteTransition) target, number, (Composer) first, ((Integer) second).intValue());
            case 11:
                return MatchesHubScreenKt.sentDirectMessageCard2((DirectMessage) target, number, (Composer) first, ((Integer) second).intValue());
            case 12:
                return MomentFeedContentKt.renderUploadIndicator((MomentUploadState) target, number, (Composer) first, ((Integer) second).intValue());
            case 13:
                return PagerLazyLayoutItemProvider.a((PagerLazyLayoutItemProvider) target, number, (Composer) first, ((Integer) second).intValue());
            case 14: {
                // Parses a number from the input at the given position and checks it lies in the range
                IntRange range = (IntRange) target;
                String input = (String) first;
                Integer start = (Integer) second;
                // The boxed start is passed on to the parse step, while this unboxed copy is used
                // for the index check and for the error position.
                int startIndex = start;
                // Called with the start index, zero and the input before any digits are read.
                ParseChecks.checkIndex(startIndex, 0, input);
                DispatchingFunction2 digitParser = new DispatchingFunction2(10);
                // Runs a step built from number, the digit parser and the constant 2, starting at
                // start. The casts below need its result to be a ParseResult whose result is a
                // Number.
                ParseResult parsed = (ParseResult) new ParseStepLambda(number, 2, digitParser, 2).invoke(input, start);
                int position = parsed.pos;
                int value = ((Number) parsed.result).intValue();
                // IntRange.contains is inclusive at both ends: with range 1..12, a value of 12
                // passes and 13 throws.
                if (!range.contains(value)) {
                    // Reports startIndex rather than the position after the digits, so the error
                    // points at where the number began.
                    throw new InputParseException(input, value + " not in range " + range, startIndex);
                }
                // Returns the position after the digits together with the checked value, which is
                // autoboxed to Integer.
                return new ParseResult(position, value);
            }
            case 15:
                return PremiumPaywallKt.invokeDailyLimitsBar((DailyLimits) target, number, (Composer) first, ((Integer) second).intValue());
            case 16:
                return SegmentedButtonDefaults.b((SegmentedButtonDefaults) target, number, (Composer) first, ((Integer) second).intValue());
            case 17:
                return SettingsScreenKt.composeSupportMessage((SupportMessage) target, number, (Composer) first, ((Integer) second).intValue());
            case 18:
                return TextLinkScope.m((TextLinkScope) target, number, (Composer) first, ((Integer) second).intValue());
            case 19:
                return ToggleableAppBarItem.b((ToggleableAppBarItem) target, number, (Composer) first, ((Integer) second).intValue());
            // Reached by any kind outside 0 to 19, including negative values.
            default:
                return TransactionHistoryScreenKt.recomposeTransactionItem((Transaction) target, number, (Composer) first, ((Integer) second).intValue());
        }
    }

    /**
     * The caller must pair kind with a target of the type that branch casts to; passing 14 here
     * requires an IntRange.
     */
    public ComposableDispatchLambda(Object target, int number, int kind) {
        this.kind = kind;
        this.target = target;
        this.number = number;
    }
}
