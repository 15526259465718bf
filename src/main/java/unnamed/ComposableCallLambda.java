/*
 * Single Function2 implementation that stands in for many composable restart callbacks. A
 * constructor stores up to three captured arguments, a changed-flag int and a classId, and
 * invoke(composer, flags) switches on classId to call one specific composable function with those
 * arguments. Most cases append the stored changed value, the Composer and the unboxed Integer
 * flags, then return whatever the target returns. The three constructors differ only in argument
 * order and in whether classId is fixed, so the constructor a caller uses must match the argument
 * layout its case expects.
 */
package unnamed;

import android.view.View;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material3.ExposedDropdownMenu_androidKt;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.lanrora.data.model.DirectMessage;
import com.lanrora.data.model.ExploreGroupInvite;
import com.lanrora.data.model.ExploreGroupJoinPreview;
import com.lanrora.data.model.ExploreGroupMessage;
import com.lanrora.data.model.Match;
import com.lanrora.data.model.PhotoInfo;
import com.lanrora.data.model.UserProfile;
import com.lanrora.ui.component.CoachAlvos;
import com.lanrora.ui.component.CoachMarksKt;
import com.lanrora.ui.screen.auth.PermissionSetupScreenKt;
import com.lanrora.ui.screen.chat.ConfirmarEntradaSheetKt;
import com.lanrora.ui.screen.chat.EGMessageContentKt;
import com.lanrora.ui.screen.chat.ExploreGroupAdminSheetsKt;
import com.lanrora.ui.screen.main.ArquivadasSheetKt;
import com.lanrora.ui.screen.main.ExploreScreenKt;
import com.lanrora.ui.screen.main.FilterSheetKt;
import com.lanrora.ui.screen.main.LikesYouScreenKt;
import com.lanrora.ui.screen.main.MainScreenKt;
import com.lanrora.ui.screen.main.MomentFeedContentKt;
import com.lanrora.ui.screen.main.MyMomentsScreenKt;
import com.lanrora.ui.screen.main.PremiumPaywallKt;
import com.lanrora.ui.screen.main.ProfileTabRedesignedKt;
import com.lanrora.ui.screen.profile.PhotoGalleryScreenKt;
import com.lanrora.util.ForegroundMessageEvent;
import com.lanrora.util.LocationManager;
import com.lanrora.viewmodel.AuthViewModel;
import com.lanrora.viewmodel.MomentsViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

public final class ComposableCallLambda implements Function2 {
    /**
     * Changed-flag bits captured at construction and handed to every target; only case 17 alters
     * them before use.
     */
    public final int changed;
    /**
     * Selects the branch in invoke; 0 to 28 map to named cases, and every other value, including
     * the 29 set by the last constructor, takes the default branch.
     */
    public final int classId;
    /**
     * Captured arguments are held as Object, and each case casts them to its target's parameter
     * types, so a mismatch between classId and the stored values only shows up as a
     * ClassCastException when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes classId 13 and takes changed between the label string and the two states, which is the
     * order case 13 passes them to renderFilterSection.
     */
    public ComposableCallLambda(String first, int changed, State second, MutableState third) {
        this.classId = 13;
        this.first = first;
        this.changed = changed;
        this.second = second;
        this.third = third;
    }

    /**
     * General constructor: the caller supplies classId, and the three objects are stored as given
     * and cast in invoke according to that id.
     */
    public ComposableCallLambda(int changed, int classId, Object first, Object second, Object third) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        switch (this.classId) {
            // Most cases pass first, second and third in that order, cast to the target's
            // parameter types, followed by changed, the Composer and the unboxed flags, and return
            // the target's result unchanged; cases 13, 17 and the default break this pattern.
            case 0:
                return AndroidSelectionHandles_androidKt.c((OffsetProvider) this.first, (Alignment) this.second, (Function2) this.third, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 1:
                return ArquivadasSheetKt.updateLinhaArquivada((Match) this.first, (Function0) this.second, (Function0) this.third, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 2:
                return BasicTextContextMenuProviderKt.f((ProvidableCompositionLocal) this.first, (Function5) this.second, (Function2) this.third, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 3:
                return CanvasKt.a((Modifier) this.first, (String) this.second, (Function1) this.third, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 4:
                return CoachMarksKt.rerunCoachMarks((List) this.first, (CoachAlvos) this.second, (Function0) this.third, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 5:
                // Passes the stored ComposableLambdaImpl as the first argument, while second and
                // third go through uncast as Object, so this branch accepts any values for them.
                return ComposableLambdaImpl.l((ComposableLambdaImpl) this.first, this.second, this.third, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 6:
                return ConfirmarEntradaSheetKt.renderConfirmarEntradaSheet((ExploreGroupJoinPreview) this.first, (Function0) this.second, (Function1) this.third, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 7:
                return CoreTextFieldKt.o((Modifier) this.first, (TextFieldSelectionManager) this.second, (Function2) this.third, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 8:
                return DefaultTextContextMenuDropdownProvider_androidKt.d((TextContextMenuSession) this.first, (TextContextMenuDataProvider) this.second, (Function0) this.third, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 9:
                return EGMessageContentKt.quoteReplyPreviewRecompose((ExploreGroupMessage) this.first, (String) this.second, (Function0) this.third, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 10:
                return ExploreGroupAdminSheetsKt.renderInviteSheet((ExploreGroupInvite) this.first, (Function0) this.second, (Function0) this.third, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 11:
                return ExploreScreenKt.verificationRequiredDialog((Function0) this.first, (Function0) this.second, (Function0) this.third, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 12:
                return ExposedDropdownMenu_androidKt.a((View) this.first, (Density) this.second, (Function0) this.third, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 13:
                // Unlike the other cases, changed goes second, between first and the two state
                // arguments, matching the parameter order of the constructor that fixes classId
                // 13.
                return FilterSheetKt.renderFilterSection((String) this.first, this.changed, (State) this.second, (MutableState) this.third, (Composer) composer, ((Integer) flags).intValue());
            case 14:
                return LifecycleEffectKt.a((LifecycleOwner) this.first, (LifecycleResumePauseEffectScope) this.second, (Function1) this.third, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 15:
                return LifecycleEffectKt.f((LifecycleOwner) this.first, (LifecycleStartStopEffectScope) this.second, (Function1) this.third, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 16:
                return LikesYouScreenKt.smallRoundActionContent((Modifier) this.first, (Function0) this.second, (Function2) this.third, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 17:
                // The flags argument is ignored here: bit 1 is ORed into changed and the result
                // passes through RecomposeScopeImplKt.updateChangedFlags, so a stored changed of 6
                // reaches that call as 7.
                ForegroundMessageBanner.render((ForegroundMessageEvent) this.first, (Function0) this.second, (Function0) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                // The result of render is not used; Unit.INSTANCE is returned so invoke still
                // yields a value.
                return Unit.INSTANCE;
            case 18:
                return MainScreenKt.renderDirectMessageRow((DirectMessage) this.first, (Function0) this.second, (Function0) this.third, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 19:
                return MomentFeedContentKt.renderSendDirectMessageSheet((String) this.first, (Function0) this.second, (Function1) this.third, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 20:
                return MomentFeedContentKt.renderReportMomentList((List) this.first, (Function0) this.second, (Function2) this.third, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 21:
                return MyMomentsScreenKt.myMomentsScreenRecompose((MomentsViewModel) this.first, (Function0) this.second, (Function0) this.third, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 22:
                return NavBackStackEntryProviderKt.c((NavBackStackEntry) this.first, (SaveableStateHolder) this.second, (Function2) this.third, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 23:
                return PermissionSetupScreenKt.recomposeScreen((Function0) this.first, (LocationManager) this.second, (AuthViewModel) this.third, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 24:
                return PhotoGalleryScreenKt.renderMainPhotoSlot((PhotoInfo) this.first, (Function0) this.second, (Function0) this.third, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 25:
                return PremiumPaywallKt.invokePremiumDashboardWithFlags((UserProfile) this.first, (Function0) this.second, (Function0) this.third, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 26:
                // All three stored values must be Integer objects for this case, or the casts fail
                // when invoke runs.
                return PremiumPaywallKt.invokePaywallMetricRow((Integer) this.first, (Integer) this.second, (Integer) this.third, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 27:
                return ProfileTabRedesignedKt.multiSelectDialog((String) this.first, (List) this.second, (MutableState) this.third, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 28:
                // second is passed uncast, as in case 5.
                return RetainedValuesStoreRegistry.b((RetainedValuesStoreRegistry) this.first, this.second, (Function2) this.third, this.changed, (Composer) composer, ((Integer) flags).intValue());
            // Reached for classId 29 and for any id outside 0 to 28; the arguments go out as
            // third, first, second, matching the last constructor's parameter order.
            default:
                return SegmentedButtonKt.i((Function2) this.third, (Function2) this.first, (PaddingValues) this.second, this.changed, (Composer) composer, ((Integer) flags).intValue());
        }
    }

    /**
     * Fixes classId 29 so that invoke takes the default branch; parameters arrive third, first,
     * second, the order in which SegmentedButtonKt.i receives them.
     */
    public ComposableCallLambda(Function2 third, Function2 first, PaddingValues second, int changed) {
        this.classId = 29;
        this.third = third;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }
}
