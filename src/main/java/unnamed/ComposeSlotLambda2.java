/*
 * Holds four object slots and an int, then on each invoke passes them, along with the Composer and
 * int it receives, to one of fourteen Compose functions chosen by variant, and returns that
 * function's result. Most instances come from the generic constructor, which fills first to fourth
 * in argument order. The variant-8 and variant-13 constructors each route their Function2
 * parameter to the fourth slot, so their parameter order differs from slot order. Each branch's
 * casts must agree with how its instance was built, and a mismatch surfaces as ClassCastException
 * only when invoke runs.
 */
package unnamed;

import android.net.Uri;

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.lanrora.data.model.CouplePhoto;
import com.lanrora.data.model.DirectMessage;
import com.lanrora.data.model.UserProfile;
import com.lanrora.ui.media.MediaStudioEditorKt;
import com.lanrora.ui.media.MediaStudioKt;
import com.lanrora.ui.screen.chat.ChatMediaComposerKt;
import com.lanrora.ui.screen.chat.ChatMediaDraft;
import com.lanrora.ui.screen.chat.EGChatSheetsKt;
import com.lanrora.ui.screen.chat.EGMessageContentKt;
import com.lanrora.ui.screen.main.DirectMessageDialogsKt;
import com.lanrora.ui.screen.main.MatchCelebrationKt;
import com.lanrora.ui.screen.main.MatchesHubScreenKt;
import com.lanrora.ui.screen.main.MomentFeedContentKt;
import com.lanrora.ui.screen.main.ProfileTabRedesignedKt;
import com.lanrora.ui.screen.profile.CoupleMediaAlbumScreenKt;
import com.lanrora.ui.screen.settings.PromptsScreenKt;
import com.lanrora.util.TextOverlay;
import com.lanrora.viewmodel.DiscoverViewModel;
import com.lanrora.viewmodel.ExploreGroupsViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

public final class ComposeSlotLambda2 implements Function2 {
    // Selects which composable this lambda forwards to.
    public final int variant;
    /**
     * Slot types vary per variant; for example first is a Modifier for variant 0 and a
     * ChatMediaDraft for variant 1.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Forwarded just before the Composer in every branch, separate from the int that invoke
     * receives, which always goes last.
     */
    public final int changed;

    /**
     * Variant-8 constructor: the Function2 goes to fourth while the two Function0 values fill
     * second and third. Case 8 then calls its target with message, fourth, second, third in that
     * order.
     */
    public ComposeSlotLambda2(DirectMessage message, Function2 function2, Function0 function0, Function0 function02, int i) {
        this.variant = 8;
        this.first = message;
        this.fourth = function2;
        this.second = function0;
        this.third = function02;
        this.changed = i;
    }

    /**
     * Generic constructor: slots are filled in argument order, i becomes changed and the trailing
     * i2 becomes variant; swapping the two ints selects a different branch.
     */
    public ComposeSlotLambda2(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.variant = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.changed = i;
    }

    /**
     * obj must be a Composer and obj2 a non-null Integer, because it is unboxed with intValue;
     * both pass through unchanged as the final two arguments of every target.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Variants 0 through 12 have their own branch; 13, set by the prompts constructor, and any
        // larger or negative value fall to the default.
        switch (this.variant) {
            case 0:
                Modifier modifier = (Modifier) this.first;
                ProvidableCompositionLocal TextFieldSelectionProvider = (ProvidableCompositionLocal) this.second;
                Function5 selectionContainer = (Function5) this.third;
                Function2 contextMenuRegion = (Function2) this.fourth;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return BasicTextContextMenuProviderKt.a(modifier, TextFieldSelectionProvider, selectionContainer, contextMenuRegion, this.changed, composer, intValue);
            case 1:
                ChatMediaDraft draft = (ChatMediaDraft) this.first;
                Function0 onClearSchedule = (Function0) this.second;
                Function0 onSendNow = (Function0) this.third;
                // Variant 1 is the only branch here whose fourth slot is a Function3.
                Function3 onSend = (Function3) this.fourth;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return ChatMediaComposerKt.recomposePreviewDialog(draft, onClearSchedule, onSendNow, onSend, this.changed, composer2, intValue2);
            case 2:
                ComposableLambdaImpl lambdaImpl = (ComposableLambdaImpl) this.first;
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                // Only the first slot is cast here; second, third and fourth are forwarded as
                // plain Object, so this branch accepts any types in those slots.
                return ComposableLambdaImpl.j(lambdaImpl, this.second, this.third, this.fourth, this.changed, composer3, intValue3);
            case 3:
                CouplePhoto photo = (CouplePhoto) this.first;
                Function0 onSelectMode = (Function0) this.second;
                Function0 onViewed = (Function0) this.third;
                Function0 onTagPartner = (Function0) this.fourth;
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return CoupleMediaAlbumScreenKt.albumItemUpdate(photo, onSelectMode, onViewed, onTagPartner, this.changed, composer4, intValue4);
            case 4:
                DiscoverViewModel.DirectChatPixPaymentUi paymentUi = (DiscoverViewModel.DirectChatPixPaymentUi) this.first;
                String matchId = (String) this.second;
                Function0 onVerify = (Function0) this.third;
                Function0 onDismiss = (Function0) this.fourth;
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                return DirectMessageDialogsKt.rerenderPixPaymentDialog(paymentUi, matchId, onVerify, onDismiss, this.changed, composer5, intValue5);
            case 5:
                ExploreGroupsViewModel vm = (ExploreGroupsViewModel) this.first;
                String groupId = (String) this.second;
                String messageId = (String) this.third;
                Function0 onDismiss2 = (Function0) this.fourth;
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                return EGChatSheetsKt.reloadReadReceiptsSheet(vm, groupId, messageId, onDismiss2, this.changed, composer6, intValue6);
            case 6:
                String message = (String) this.first;
                String str = (String) this.second;
                // A null third slot casts to a null Long without error and is forwarded as null.
                Long l = (Long) this.third;
                Function0 onDismiss3 = (Function0) this.fourth;
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                return EGMessageContentKt.groupFullscreenVideoDialogRecomposeAlt(message, str, l, onDismiss3, this.changed, composer7, intValue7);
            case 7:
                UserProfile profile = (UserProfile) this.first;
                String matchId2 = (String) this.second;
                Function0 onSendMessage = (Function0) this.third;
                Function0 onKeepSwiping = (Function0) this.fourth;
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                return MatchCelebrationKt.recomposeMatchCelebration(profile, matchId2, onSendMessage, onKeepSwiping, this.changed, composer8, intValue8);
            case 8:
                DirectMessage message2 = (DirectMessage) this.first;
                Function0 onSave = (Function0) this.second;
                Function2 onUpdateFromOverlay = (Function2) this.fourth;
                Function0 onDelete = (Function0) this.third;
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Integer) obj2).intValue();
                return MatchesHubScreenKt.waitingDirectMessageDialog(message2, onUpdateFromOverlay, onSave, onDelete, this.changed, composer9, intValue9);
            case 9:
                String id = (String) this.first;
                TextOverlay overlay = (TextOverlay) this.second;
                Function1 onUpdateText = (Function1) this.third;
                Function0 onRemove = (Function0) this.fourth;
                Composer composer10 = (Composer) obj;
                int intValue10 = ((Integer) obj2).intValue();
                return MediaStudioEditorKt.renderTextPanel(id, overlay, onUpdateText, onRemove, this.changed, composer10, intValue10);
            case 10:
                Uri uri = (Uri) this.first;
                String caption = (String) this.second;
                Function0 publishMoment = (Function0) this.third;
                Function0 publishStory = (Function0) this.fourth;
                Composer composer11 = (Composer) obj;
                int intValue11 = ((Integer) obj2).intValue();
                return MediaStudioKt.photoConfirm(uri, caption, publishMoment, publishStory, this.changed, composer11, intValue11);
            case 11:
                // The cast is to a raw List, so the element type is not checked here; a list of
                // the wrong elements passes this line unchanged.
                List musicTracks = (List) this.first;
                String selectedTitle = (String) this.second;
                Function1 onSelectTrack = (Function1) this.third;
                Function0 onDismiss4 = (Function0) this.fourth;
                Composer composer12 = (Composer) obj;
                int intValue12 = ((Integer) obj2).intValue();
                return MomentFeedContentKt.renderMusicSheet(musicTracks, selectedTitle, onSelectTrack, onDismiss4, this.changed, composer12, intValue12);
            case 12:
                ImageVector imageVector = (ImageVector) this.first;
                String str2 = (String) this.second;
                String str3 = (String) this.third;
                Function0 onClick = (Function0) this.fourth;
                Composer composer13 = (Composer) obj;
                int intValue13 = ((Integer) obj2).intValue();
                // Two String slots, second then third, are passed in that order, so their order in
                // the generic constructor call decides which text lands in which parameter.
                return ProfileTabRedesignedKt.EditorSheetAction2(imageVector, str2, str3, onClick, this.changed, composer13, intValue13);
            default:
                // The Function2 is read from fourth and the Function1 from third, and they are
                // passed in that order after the Function0, matching the variant-13 constructor.
                List prompts = (List) this.first;
                Function0 onNavigateToEditProfile = (Function0) this.second;
                Function2 onSavePrompt = (Function2) this.fourth;
                Function1 onRePromptPrompt = (Function1) this.third;
                Composer composer14 = (Composer) obj;
                int intValue14 = ((Integer) obj2).intValue();
                return PromptsScreenKt.recomposePromptsScreen(prompts, onNavigateToEditProfile, onSavePrompt, onRePromptPrompt, this.changed, composer14, intValue14);
        }
    }

    /**
     * Variant-13 constructor; list, Function0, Function2 and Function1 land in first, second,
     * fourth and third, so the default branch's call order equals this parameter order.
     */
    public ComposeSlotLambda2(List list, Function0 function0, Function2 function2, Function1 function1, int i) {
        this.variant = 13;
        this.first = list;
        this.second = function0;
        this.fourth = function2;
        this.third = function1;
        this.changed = i;
    }
}
