/*
 * Adapts thirty different one-argument callbacks to the single Function1 type. Each instance
 * stores a captured target and a kind code, and invoke uses the kind to choose which helper
 * receives the target and the call argument. Most branches cast both values and return the
 * helper's result. A few do the work inline: copying rate settings, cancelling a job or disposing
 * a handle. Target and kind are fixed at construction, so one instance always dispatches to the
 * same branch.
 */
package unnamed;

import androidx.camera.camera2.adapter.CoroutineAdaptersKt;
import androidx.compose.animation.core.AnimationScope;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.foundation.BorderModifierNode;
import androidx.compose.foundation.contextmenu.ContextMenuGesturesKt;
import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.foundation.draganddrop.CacheDrawScopeDragShadowCallback;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.BottomAppBarScrollBehavior;
import androidx.compose.material3.BottomAppBarState;
import androidx.compose.material3.TooltipState;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.material3.internal.ChildSemanticsNode;
import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.HostDefaultKey;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.TraversableNode;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.compose.ui.tooling.animation.AnimationSearch;
import androidx.compose.ui.tooling.animation.search.TransitionSearchInfo;
import androidx.compose.ui.tooling.data.Group;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;
import androidx.room.CoroutinesRoom;
import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanrora.data.model.CoupleLikesYouResponse;
import com.lanrora.ui.screen.profile.CoupleLikesYouSheetKt;

import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.collections.AbstractMap;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.ExceptionsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BroadcastKt;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.serialization.ContextualSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

/**
 * The kind code is all that tells instances apart, so a caller must pass the number that matches
 * the target's type and the type of the value later given to invoke. A mismatch shows up as a
 * ClassCastException only when invoke runs.
 */
public final class DispatchFunction1 implements Function1 {
    /**
     * Branch selector read by invoke: 0 to 28 pick an explicit case, and any other value, 29
     * included, reaches the default branch.
     */
    public final int kind;
    /**
     * Captured object passed to the selected branch as its first argument, or used by the inline
     * work.
     */
    public final Object target;

    /**
     * Stores target and kind without checking them; any type mismatch is found only when invoke
     * casts.
     */
    public DispatchFunction1(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit;
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                return AbstractCollection.g((AbstractCollection) obj2, obj);
            case 1:
                return AbstractMap.f((AbstractMap) obj2, (Map.Entry) obj);
            case 2:
                RateConfig rateConfig = (RateConfig) obj2;
                ConfigTarget configTarget = (ConfigTarget) obj;
                // Calling getClass on the argument makes a null config fail here with a
                // NullPointerException, before the type test.
                configTarget.getClass();
                // Only RateConfigTarget arguments receive values; any other ConfigTarget is left
                // unchanged and still yields Unit.
                if (configTarget instanceof RateConfigTarget) {
                    // The same null guard, applied to the captured source before its five values
                    // are read.
                    rateConfig.getClass();
                    RateConfigTarget rateConfigTarget = (RateConfigTarget) configTarget;
                    // The five values are copied one field at a time, so the target ends up
                    // holding equal values without keeping a reference to the RateConfig.
                    rateConfigTarget.first = rateConfig.first;
                    rateConfigTarget.second = rateConfig.second;
                    rateConfigTarget.third = rateConfig.third;
                    rateConfigTarget.fourth = rateConfig.fourth;
                    rateConfigTarget.fifth = rateConfig.fifth;
                }
                return Unit.INSTANCE;
            case 3:
                return AndroidCursorHandle_androidKt.d((OffsetProvider) obj2, (SemanticsPropertyReceiver) obj);
            case 4:
                return AnimationSearch.b((Set) obj2, (TransitionSearchInfo) obj);
            case 5:
                return AnimationSearch.AnimateContentSizeSearch.b((AnimationSearch.AnimateContentSizeSearch) obj2, (Modifier.Element) obj);
            case 6:
                return AppBarKt.r((BottomAppBarScrollBehavior) obj2, (Float) obj);
            case 7:
                return AppBarKt.o((BottomAppBarState) obj2, (AnimationScope) obj);
            case 8:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.k((Locale) obj2, (SupportSQLiteDatabase) obj);
            case 9:
                return BasicTextContextMenuProviderKt.c((BasicTextContextMenuProvider) obj2, (DisposableEffectScope) obj);
            case 10:
                return BasicTextFieldKt.f((TextFieldSelectionState) obj2, (DisposableEffectScope) obj);
            case 11:
                return BasicTooltipKt.g((TooltipState) obj2, (DisposableEffectScope) obj);
            case 12:
                return androidx.compose.foundation.BasicTooltipKt.a((BasicTooltipState) obj2, (DisposableEffectScope) obj);
            case 13:
                return BorderModifierNode.b((BorderModifierNode) obj2, (CacheDrawScope) obj);
            case 14:
                return BroadcastKt.a((ReceiveChannel) obj2, (Throwable) obj);
            case 15:
                return CacheDrawScopeDragShadowCallback.b((CacheDrawScopeDragShadowCallback) obj2, (ContentDrawScope) obj);
            case 16:
                return ChildSemanticsNode.a((SemanticsPropertyReceiver) obj2, (TraversableNode) obj);
            case 17:
                return ComposeViewAdapter.d((ComposeViewAdapter) obj2, (Group) obj);
            case 18:
                return CompositionLocalKt.b((HostDefaultKey) obj2, (CompositionLocalAccessorScope) obj);
            case 19:
                return ContextMenuGesturesKt.a((ContextMenuState) obj2, (Offset) obj);
            case 20:
                return ContextualSerializer.a((ContextualSerializer) obj2, (ClassSerialDescriptorBuilder) obj);
            case 21:
                return CoroutineAdaptersKt.g((CallbackToFutureAdapter.Completer) obj2, (Throwable) obj);
            case 22:
                // Here the argument is a Throwable that may be null, used as a completion cause,
                // and the target is the Job to cancel.
                Throwable th = (Throwable) obj;
                Job job = (Job) obj2;
                // A null cause leaves the job running and returns Unit.
                if (th == null) {
                    unit = Unit.INSTANCE;
                } else {
                    // A non-null cause is wrapped in a CancellationException that carries its
                    // message and keeps the original as the cause, so the job's cancellation shows
                    // why it happened.
                    job.cancel(ExceptionsKt.CancellationException(th.getMessage(), th));
                    unit = Unit.INSTANCE;
                }
                return unit;
            case 23:
                DisposableHandle disposableHandle = (DisposableHandle) obj2;
                // The argument is ignored; every call disposes the captured handle, whatever value
                // is passed.
                disposableHandle.dispose();
                return Unit.INSTANCE;
            case 24:
                return ((CoroutinesRoom.Companion) null).a((Callable) obj2, (SQLiteConnection) obj);
            case 25:
                return CoupleLikesYouSheetKt.f((CoupleLikesYouResponse) obj2, (LazyListScope) obj);
            case 26:
                return CreateDigitalCredentialController.i((CreateDigitalCredentialController) obj2, (CreateCredentialException) obj);
            case 27:
                return CreatePasswordCredentialController.i((CreatePasswordCredentialController) obj2, (CreateCredentialException) obj);
            case 28:
                return CreatePublicKeyCredentialController.m((CreatePublicKeyCredentialController) obj2, (CreateCredentialException) obj);
            // Default covers kind 29 and every out-of-range code, so a wrong kind reaches the
            // sign-in handler and fails on the cast instead of being rejected.
            default:
                return CredentialProviderBeginSignInController.q((CredentialProviderBeginSignInController) obj2, (GetCredentialException) obj);
        }
    }
}
