/*
 * Stores up to four object arguments, a boolean and an int, then on each invoke forwards them,
 * together with the Composer and int it receives, to one of eleven Compose functions picked by
 * variant. Each constructor fixes variant and decides which slot holds which value. Variants 8, 0
 * and 10 are hard-coded, and two constructors take variant as their last argument. The slot order
 * each invoke branch reads back must therefore match the constructor that built the instance. A
 * branch's return value becomes the result of invoke, and a slot holding the wrong type fails with
 * ClassCastException only when invoke runs, not at construction.
 */
package unnamed;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.window.PopupPositionProvider;

import com.lanrora.data.model.CoupleProfileInvitation;
import com.lanrora.data.model.LikedYou;
import com.lanrora.data.model.UserProfile;
import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.chat.DenunciarSheetKt;
import com.lanrora.ui.screen.main.LikesYouScreenKt;
import com.lanrora.ui.screen.main.MatchesHubScreenKt;
import com.lanrora.ui.screen.main.MomentFeedContentKt;
import com.lanrora.ui.screen.main.ProfileTabRedesignedKt;
import com.lanrora.ui.screen.payment.PremiumScreenKt;
import com.lanrora.ui.screen.profile.CoupleProfileScreenKt;
import com.lanrora.ui.screen.profile.PhotoGalleryScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class ComposeDispatchLambda implements Function2 {
    // Selects which composable this lambda forwards to.
    public final int variant;
    /**
     * Generic argument slots whose type depends on variant: for example first holds a
     * PopupPositionProvider for variant 0 but a CoupleProfileInvitation for variant 2.
     */
    public final Object first;
    public final Object second;
    /**
     * Passed to every target, but at a different position per branch: second for variant 2, first
     * for the default branch.
     */
    public final boolean flag;
    public final Object third;
    public final Object fourth;
    /**
     * Passed to every target just before the Composer, except in variant 8, which puts it first in
     * the argument list.
     */
    public final int number;

    /**
     * Builds a variant-8 instance; function1, str, function12 and mutableState go into first
     * through fourth, matching what case 8 reads.
     */
    public ComposeDispatchLambda(int i, boolean z, Function1 function1, String str, Function1 function12, MutableState mutableState) {
        this.variant = 8;
        this.number = i;
        this.flag = z;
        this.first = function1;
        this.second = str;
        this.third = function12;
        this.fourth = mutableState;
    }

    /**
     * obj must be the Composer and obj2 a non-null Integer, since unboxing a null obj2 throws
     * NullPointerException; both are passed on untouched as the last two arguments of every
     * target.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any variant outside 0 through 9 takes the default branch. Variant 10, set by the
        // TimePicker constructor, lands there, as would any other out-of-range value given to the
        // generic constructors.
        switch (this.variant) {
            case 0:
                PopupPositionProvider anchorPositionProvider = (PopupPositionProvider) this.first;
                BasicTooltipState oldValueHolder = (BasicTooltipState) this.second;
                CoroutineScope scope = (CoroutineScope) this.third;
                Function2 tooltip = (Function2) this.fourth;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Flag sits between the scope and the tooltip function here, the same order the
                // variant-0 constructor takes its arguments in.
                return BasicTooltipKt.f(anchorPositionProvider, oldValueHolder, scope, this.flag, tooltip, this.number, composer, intValue);
            case 1:
                String previewUrl = (String) this.first;
                String contentDescription = (String) this.second;
                Long l = (Long) this.third;
                Function0 onDismiss = (Function0) this.fourth;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return ChatScreenKt.ViewOnceVideoContent(previewUrl, this.flag, contentDescription, l, onDismiss, this.number, composer2, intValue2);
            case 2:
                CoupleProfileInvitation invitation = (CoupleProfileInvitation) this.first;
                Function0 onAccept = (Function0) this.second;
                Function0 onDecline = (Function0) this.third;
                Function0 onCancel = (Function0) this.fourth;
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return CoupleProfileScreenKt.invitationCard(invitation, this.flag, onAccept, onDecline, onCancel, this.number, composer3, intValue3);
            case 3:
                // Variants 3 and 6 are the only branches whose third and fourth slots are read as
                // Function0 and Function2, the layout the constructor with explicit Function0 and
                // Function2 parameters produces.
                String reportedUid = (String) this.first;
                List blockedUsers = (List) this.second;
                Function0 onDismiss2 = (Function0) this.third;
                Function2 onSelectReason = (Function2) this.fourth;
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return DenunciarSheetKt.DenunciarSheetRecompose(reportedUid, blockedUsers, this.flag, onDismiss2, onSelectReason, this.number, composer4, intValue4);
            case 4:
                LikedYou likedYouItem = (LikedYou) this.first;
                Function0 onLikeBack = (Function0) this.second;
                Function1 onFullBlur = (Function1) this.third;
                Function1 onNotThisTime = (Function1) this.fourth;
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                return LikesYouScreenKt.likeCard(likedYouItem, this.flag, onLikeBack, onFullBlur, onNotThisTime, this.number, composer5, intValue5);
            case 5:
                String pxLabel = (String) this.first;
                Function0 onClick = (Function0) this.second;
                // The count is forwarded still boxed, so a null third slot reaches the target as
                // null rather than failing here.
                Integer num = (Integer) this.third;
                ImageVector icon = (ImageVector) this.fourth;
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                return MatchesHubScreenKt.matchFilterChip(pxLabel, this.flag, onClick, num, icon, this.number, composer6, intValue6);
            case 6:
                ImageVector imageVector = (ImageVector) this.first;
                String str = (String) this.second;
                Function0 onDismiss3 = (Function0) this.third;
                Function2 onChoose = (Function2) this.fourth;
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                return MomentFeedContentKt.renderPublishRow(imageVector, str, this.flag, onDismiss3, onChoose, this.number, composer7, intValue7);
            case 7:
                List revokeConfirmUids = (List) this.first;
                // Here the Long comes from second, while in variant 1 it comes from third, so the
                // two variants need different constructor argument orders.
                Long l2 = (Long) this.second;
                Function1 onGrantAccess = (Function1) this.third;
                Function0 onReplaceOwner = (Function0) this.fourth;
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                return PhotoGalleryScreenKt.updateAccessGrantsSheet(revokeConfirmUids, this.flag, l2, onGrantAccess, onReplaceOwner, this.number, composer8, intValue8);
            case 8:
                Function1 onAvailableNavigate = (Function1) this.first;
                String galleryAppPackage = (String) this.second;
                Function1 onDismiss4 = (Function1) this.third;
                MutableState galleryAppLauncherError = (MutableState) this.fourth;
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Integer) obj2).intValue();
                return PremiumScreenKt.paymentMethodDialog(this.number, this.flag, onAvailableNavigate, galleryAppPackage, onDismiss4, galleryAppLauncherError, composer9, intValue9);
            case 9:
                UserProfile askingUser = (UserProfile) this.first;
                Function0 onAnswer = (Function0) this.second;
                Function0 onSkip = (Function0) this.third;
                Function0 onDismiss5 = (Function0) this.fourth;
                Composer composer10 = (Composer) obj;
                int intValue10 = ((Integer) obj2).intValue();
                return ProfileTabRedesignedKt.verificationHubModal(askingUser, this.flag, onAnswer, onSkip, onDismiss5, this.number, composer10, intValue10);
            default:
                Shape timeSelectorShape = (Shape) this.first;
                Function0 onCancel2 = (Function0) this.second;
                TimePickerColors colors = (TimePickerColors) this.third;
                Function3 content = (Function3) this.fourth;
                Composer composer11 = (Composer) obj;
                int intValue11 = ((Integer) obj2).intValue();
                // Flag leads the argument list here, and the Function3 content slot is the only
                // three-argument function any branch forwards.
                return TimePickerKt.u(this.flag, timeSelectorShape, onCancel2, colors, content, this.number, composer11, intValue11);
        }
    }

    /**
     * Variant-0 constructor; its parameter order mirrors the case-0 call, so flag stays between
     * the scope and the tooltip function.
     */
    public ComposeDispatchLambda(PopupPositionProvider popupPositionProvider, BasicTooltipState basicTooltipState, CoroutineScope coroutineScope, boolean z, Function2 function2, int i) {
        this.variant = 0;
        this.first = popupPositionProvider;
        this.second = basicTooltipState;
        this.third = coroutineScope;
        this.flag = z;
        this.fourth = function2;
        this.number = i;
    }

    /**
     * Generic constructor: i becomes number and the trailing i2 becomes variant. Only variants 3
     * and 6 read their third and fourth slots as Function0 and Function2, matching this signature.
     */
    public ComposeDispatchLambda(Object obj, Object obj2, boolean z, Function0 function0, Function2 function2, int i, int i2) {
        this.variant = i2;
        this.first = obj;
        this.second = obj2;
        this.flag = z;
        this.third = function0;
        this.fourth = function2;
        this.number = i;
    }

    /**
     * Generic constructor with untyped slots and flag as its second argument; i is number and i2
     * is variant, so swapping the two ints selects a different branch without any error.
     */
    public ComposeDispatchLambda(Object obj, boolean z, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.variant = i2;
        this.first = obj;
        this.flag = z;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.number = i;
    }

    /**
     * Variant-10 constructor; 10 has no case of its own and reaches the default TimePicker branch.
     */
    public ComposeDispatchLambda(boolean z, Shape shape, Function0 function0, TimePickerColors timePickerColors, Function3 function3, int i) {
        this.variant = 10;
        this.flag = z;
        this.first = shape;
        this.second = function0;
        this.third = timePickerColors;
        this.fourth = function3;
        this.number = i;
    }
}
