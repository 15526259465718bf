/*
 * One Function1 class stands in for thirty different one-argument callbacks. The constructor
 * captures a selector and two values. invoke casts both captured values and its own argument to
 * the types the selected static target declares, calls that target, and returns its result
 * unchanged. All casting happens at invocation, so a wrong capture only shows up as a
 * ClassCastException when the callback runs, not when it is built. The three fields are final and
 * the class keeps no other state of its own.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.CancellationSignal;

import androidx.camera.camera2.adapter.CoroutineAdaptersKt;
import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.AbstractClickableNode;
import androidx.compose.foundation.BorderModifierNode;
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt;
import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue;
import androidx.compose.foundation.gestures.ContentInViewNode;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.foundation.lazy.layout.AwaitFirstLayoutModifier;
import androidx.compose.foundation.text.BasicSecureTextField_androidKt;
import androidx.compose.foundation.text.BasicSecureTextField_androidKt$platformAllowsRevealLastTyped$settingsObserver$1$1;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.ContentResolverForSecureTextField;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode;
import androidx.compose.material3.BottomSheetScaffoldKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DefaultModalWideNavigationRailOverride;
import androidx.compose.material3.SelectedRangeInfo;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.TooltipState;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.spatial.RelativeLayoutBounds;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential.CredentialProviderGetDigitalCredentialController;
import androidx.navigation.NavHostController;
import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.impl.model.Dependency;
import androidx.work.impl.model.DependencyDao_Impl;

import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.identitycredentials.CreateCredentialHandle;
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle;
import com.lanrora.data.model.LifestyleRequest;
import com.lanrora.ui.component.CoachAlvos;
import com.lanrora.ui.component.CoachMarksKt;
import com.lanrora.ui.navigation.AppNavigationKt;
import com.lanrora.ui.screen.auth.AuthScreensKt;
import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.util.VoiceRecorder;
import com.lanrora.viewmodel.AuthViewModel;
import com.lanrora.viewmodel.SettingsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;

public final class ActionDispatcher implements Function1 {
    /**
     * Selects the target. Values 0 to 28 pick a listed call, and every other int, negative or
     * above 28, reaches the default branch.
     */
    public final int kind;
    /**
     * Passed as the target's first parameter, and its expected type depends on kind: for example a
     * CancellationSignal for kinds 20 to 26 and a CoroutineScope for kinds 7, 10 and 28.
     */
    public final Object receiver;
    /**
     * Passed as the target's second parameter. For kinds 20 to 26 it is the controller instance
     * whose static helper is being called.
     */
    public final Object secondArg;

    /**
     * Stores the captures without checking them against kind, so a mismatch is only detected by
     * the cast in invoke.
     */
    public ActionDispatcher(int kind, Object receiver, Object secondArg) {
        this.kind = kind;
        this.receiver = receiver;
        this.secondArg = secondArg;
    }

    // Each kind calls one target with the two captured values and the invocation argument.
    @Override
    public final Object invoke(Object arg) {
        // The fields are read into locals once before the switch, and each branch then uses only
        // these locals.
        int kind = this.kind;
        Object secondArg = this.secondArg;
        Object receiver = this.receiver;
        switch (kind) {
            // Kinds 0, 11, 18 and 19 take a Throwable as the invocation argument. A null argument
            // is passed straight through, since casting null to Throwable succeeds.
            case 0:
                return AbstractClickableNode.c((MutableInteractionSource) receiver, (PressInteraction.Cancel) secondArg, (Throwable) arg);
            case 1:
                return AppNavigationKt.saveLifestyleAndNavigate((SettingsViewModel) receiver, (NavHostController) secondArg, (LifestyleRequest) arg);
            case 2:
                return AuthScreensKt.onAuthTextSubmitted((AuthViewModel) receiver, (Function1) secondArg, (String) arg);
            case 3:
                // Kind 3 is the only kind whose receiver is a String and whose second capture is
                // an Object array. The database arrives as the invocation argument.
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.m((String) receiver, (Object[]) secondArg, (SupportSQLiteDatabase) arg);
            case 4:
                return AwaitFirstLayoutModifier.Node.a((AwaitFirstLayoutModifier.Node) receiver, (AwaitFirstLayoutModifier) secondArg, (RelativeLayoutBounds) arg);
            case 5:
                // Kinds 5 and 13 take a DisposableEffectScope argument and return whatever the
                // target returns for it.
                return BasicSecureTextField_androidKt.a((ContentResolverForSecureTextField) receiver, (BasicSecureTextField_androidKt$platformAllowsRevealLastTyped$settingsObserver$1$1) secondArg, (DisposableEffectScope) arg);
            case 6:
                // Kind 6 captures one TextFieldValue and receives another of the same type, so the
                // target gets both the captured value and the new one.
                return BasicTextFieldKt.v((TextFieldValue) receiver, (Function1) secondArg, (TextFieldValue) arg);
            case 7:
                return BasicTooltipKt.e((CoroutineScope) receiver, (TooltipState) secondArg, (FocusState) arg);
            case 8:
                // Kinds 8, 9, 16 and 27 all take a ContentDrawScope argument. Kinds 8, 9 and 16
                // pair their first capture with a Brush.
                return BorderModifierNode.a((Path) receiver, (Brush) secondArg, (ContentDrawScope) arg);
            case 9:
                return BorderModifierNode.e((Outline.Generic) receiver, (Brush) secondArg, (ContentDrawScope) arg);
            case 10:
                // Kinds 10 and 28 receive a boxed Float. A null argument is forwarded as null
                // because no unboxing happens here.
                return BottomSheetScaffoldKt.i((CoroutineScope) receiver, (SheetState) secondArg, (Float) arg);
            case 11:
                return BringIntoViewRequestPriorityQueue.a((BringIntoViewRequestPriorityQueue) receiver, (ContentInViewNode.Request) secondArg, (Throwable) arg);
            case 12:
                // Kind 12 forwards a boxed Integer together with a captured SnapshotStateMap and
                // MutableState.
                return ChatScreenKt.onChatIndexChanged((SnapshotStateMap) receiver, (MutableState) secondArg, (Integer) arg);
            case 13:
                return ChatScreenKt.voiceRecorderEffect((VoiceRecorder) receiver, (String) secondArg, (DisposableEffectScope) arg);
            case 14:
                // Kind 14 forwards a LayoutCoordinates argument together with a captured String.
                return CoachMarksKt.registerCoachTarget((CoachAlvos) receiver, (String) secondArg, (LayoutCoordinates) arg);
            case 15:
                return ContextMenuAreaKt.c((Function0) receiver, (ContextMenuState) secondArg, (Offset) arg);
            case 16:
                return CoreTextFieldKt.e((LegacyTextFieldState) receiver, (Brush) secondArg, (ContentDrawScope) arg);
            case 17:
                return CoreTextFieldSemanticsModifierNode.b((CoreTextFieldSemanticsModifierNode) receiver, (SemanticsPropertyReceiver) secondArg, (AnnotatedString) arg);
            case 18:
                // Kinds 18 and 19 both capture a Deferred, in the first and second position
                // respectively, and both take a Throwable argument.
                return CoroutineAdaptersKt.d((Deferred) receiver, (CompletableDeferred) secondArg, (Throwable) arg);
            case 19:
                return CoroutineAdaptersKt.f((CallbackToFutureAdapter.Completer) receiver, (Deferred) secondArg, (Throwable) arg);
            case 20:
                // Kinds 20 through 26 share one shape: a CancellationSignal first, the controller
                // instance second, and a service result or a PendingIntent as the argument. Kinds
                // 24 and 26 are the ones that take a PendingIntent.
                return CreateDigitalCredentialController.f((CancellationSignal) receiver, (CreateDigitalCredentialController) secondArg, (CreateCredentialHandle) arg);
            case 21:
                return CreatePasswordCredentialController.p((CancellationSignal) receiver, (CreatePasswordCredentialController) secondArg, (CreateCredentialHandle) arg);
            case 22:
                return CredentialProviderBeginSignInController.d((CancellationSignal) receiver, (CredentialProviderBeginSignInController) secondArg, (BeginSignInResult) arg);
            case 23:
                return CredentialProviderCreatePasswordController.j((CancellationSignal) receiver, (CredentialProviderCreatePasswordController) secondArg, (SavePasswordResult) arg);
            case 24:
                return CredentialProviderCreatePublicKeyCredentialController.x((CancellationSignal) receiver, (CredentialProviderCreatePublicKeyCredentialController) secondArg, (PendingIntent) arg);
            case 25:
                return CredentialProviderGetDigitalCredentialController.c((CancellationSignal) receiver, (CredentialProviderGetDigitalCredentialController) secondArg, (PendingGetCredentialHandle) arg);
            case 26:
                return CredentialProviderGetSignInIntentController.i((CancellationSignal) receiver, (CredentialProviderGetSignInIntentController) secondArg, (PendingIntent) arg);
            case 27:
                return DatePickerKt.A((SelectedRangeInfo) receiver, (DatePickerColors) secondArg, (ContentDrawScope) arg);
            case 28:
                return DefaultModalWideNavigationRailOverride.c((CoroutineScope) receiver, (Animatable) secondArg, (Float) arg);
            // The default branch also catches any unlisted kind. An out-of-range selector
            // therefore calls DependencyDao_Impl.b, and the cast throws ClassCastException if the
            // captures hold non-null values of other types.
            default:
                return DependencyDao_Impl.b((DependencyDao_Impl) receiver, (Dependency) secondArg, (SQLiteConnection) arg);
        }
    }
}
