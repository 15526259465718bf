/*
 * Packs an integer kind and up to four captured values into one Function1 object, so many
 * different single-argument callbacks share one class. Construction only stores the values. On
 * each call, invoke picks a branch by kind, casts the stored fields and its argument to the types
 * that branch expects, forwards them to the target call and returns its result. Four of the
 * secondary constructors fix the kind and choose which field holds which value, and their branches
 * put the fields back in the order the target needs. Nothing is checked when values are stored, so
 * a wrong type only shows up as a cast failure when invoke runs.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import androidx.camera.camera2.impl.StillCaptureRequestControl
import androidx.camera.camera2.impl.UseCaseCameraRequestControl
import androidx.collection.MutableIntIntMap
import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.PrefetchScheduler
import androidx.compose.foundation.lazy.layout.e
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.k
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.foundation.text.input.internal.selection.c
import androidx.compose.foundation.text.input.internal.selection.g
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.a
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.internal.NavControllerImpl
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialResponse
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse
import com.google.android.gms.identitycredentials.CreateCredentialHandle
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle
import com.lanrora.data.model.ExploreGroupMessage
import com.lanrora.data.model.UserProfile
import com.lanrora.ui.components.onSeekChanged
import com.lanrora.util.MomentFilter
import com.lanrora.ui.media.launchMediaStudioCamera
import com.lanrora.ui.screen.chat.sendMessageAndClear
import com.lanrora.ui.screen.chat.onMessageEdited
import com.lanrora.ui.screen.main.ExploreListContent
import com.lanrora.ui.screen.main.onReportSubmitted
import com.lanrora.ui.screen.main.comentariosPaneScope
import com.lanrora.ui.screen.main.submitDirectDraft
import com.lanrora.ui.screen.main.applyProfileUpdate
import com.lanrora.ui.screen.main.observeProfileTab
import com.lanrora.ui.screen.main.WaitingDirectDraftUi
import com.lanrora.ui.screen.onboarding.drawIntentionAtmosphere
import com.lanrora.ui.screen.settings.onPermissionResult
import com.lanrora.viewmodel.ChatViewModel
import com.lanrora.viewmodel.CoupleProfileViewModel
import com.lanrora.viewmodel.DiscoverViewModel
import com.lanrora.viewmodel.EditProfileViewModel
import com.lanrora.viewmodel.ExploreGroupsViewModel
import com.lanrora.viewmodel.PhotoUploadViewModel
import com.lanrora.viewmodel.PremiumViewModel
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred

// Shared Function1 whose kind selects the call that invoke makes with the captured values.
class MediaLambda(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val quaternary: Any?,
) : Function1<Any?, Any?> {
    /**
     * Fixes kind 16 and stores onMediaPicked in primary and context in secondary. Branch 16 swaps
     * them back, so the call receives context first, then onMediaPicked, filter and state.
     */
    constructor(
        context: Context,
        onMediaPicked: Function1<*, *>,
        filter: MomentFilter,
        state: MutableState<*>,
    ) : this(16, onMediaPicked, context, filter, state)

    // Takes the captured values in another order; marker only tells this overload apart.
    constructor(
        tertiary: Any?,
        quaternary: Any?,
        primary: Any?,
        secondary: Any?,
        kind: Int,
        marker: Boolean,
    ) : this(kind, primary, secondary, tertiary, quaternary)

    /**
     * Fixes kind 23 with onResult in primary and onDismiss in tertiary. Branch 23 passes them as
     * onDismiss, onResult, firstState, secondState, which is this parameter order.
     */
    constructor(
        onDismiss: Function0<*>,
        onResult: Function1<*, *>,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
    ) : this(23, onResult, firstState, onDismiss, secondState)

    /**
     * Fixes kind 0, but branch 0 does not follow this parameter order. It passes firstCallback,
     * firstProvider, secondProvider and then secondCallback, so swapping arguments here changes
     * which callback the target receives in each slot.
     */
    constructor(
        firstProvider: Function0<*>,
        firstCallback: Function1<*, *>,
        secondCallback: Function1<*, *>,
        secondProvider: Function0<*>,
    ) : this(0, firstCallback, secondCallback, firstProvider, secondProvider)

    /**
     * Fixes kind 17, so the fields hold onScroll, consumed, logic and scope. Branch 17 rotates
     * them back to consumed, logic, scope, onScroll and then appends the AnimationScope argument.
     */
    constructor(
        consumed: Ref.FloatRef,
        logic: MouseWheelScrollingLogic,
        scope: NestedScrollScope,
        onScroll: Function1<*, *>,
    ) : this(17, onScroll, consumed, logic, scope)

    /**
     * Returns whatever the selected call returns, typed as Any?. Generic casts such as
     * MutableState<*> or Function1<*, *> check only the raw class because type arguments are
     * erased. A state or lambda with the wrong element type therefore passes these casts and fails
     * later, inside the target.
     */
    override fun invoke(p1: Any?): Any? {
        // Branches 0 to 23 match exact kinds. Any other value, including a negative one, falls to
        // the last branch, which casts the argument to Float and passes it to onSeekChanged with
        // an ExoPlayer and two MutableLongState fields.
        return when (kind) {
            // Here p1 is forwarded without a cast, so this branch accepts any argument, including
            // null.
            0 -> AnchoredDraggableState.Companion.b(
                primary as Function1<*, *>,
                tertiary as Function0<*>,
                quaternary as Function0<*>,
                secondary as Function1<*, *>,
                p1,
            )

            // Both the captured String in secondary and the argument must be non-null Strings. A
            // null p1 throws at the cast before sendMessageAndClear runs.
            1 -> sendMessageAndClear(
                primary as ChatViewModel,
                secondary as String,
                tertiary as MutableState<*>,
                quaternary as MutableState<*>,
                p1 as String,
            )

            // Needs a DisposableEffectScope argument, and the four fields are passed in their
            // declared order.
            2 -> k(
                primary as LegacyTextFieldState,
                secondary as TextInputService,
                tertiary as TextFieldValue,
                quaternary as ImeOptions,
                p1 as DisposableEffectScope,
            )

            // The handle argument is cast to a nullable type, so null reaches the target
            // unchanged. Kinds 3 and 9 keep the CancellationSignal in primary and the controller
            // in secondary, which is the reverse of kinds 4 and 5.
            3 -> CreatePublicKeyCredentialController.t(
                primary as CancellationSignal,
                secondary as CreatePublicKeyCredentialController,
                tertiary as Executor,
                quaternary as CredentialManagerCallback<*, *>,
                p1 as CreateCredentialHandle?,
            )

            // The controller is in primary and the signal in secondary, and the response argument
            // may be null.
            4 -> CredentialProviderCreateRestoreCredentialController.c(
                primary as CredentialProviderCreateRestoreCredentialController,
                secondary as CancellationSignal,
                tertiary as Executor,
                quaternary as CredentialManagerCallback<*, *>,
                p1 as CreateRestoreCredentialResponse?,
            )

            // Uses the same layout as kind 4, with the get-restore controller and its own nullable
            // response type.
            5 -> CredentialProviderGetRestoreCredentialController.g(
                primary as CredentialProviderGetRestoreCredentialController,
                secondary as CancellationSignal,
                tertiary as Executor,
                quaternary as CredentialManagerCallback<*, *>,
                p1 as GetRestoreCredentialResponse?,
            )

            // Casts run in this order: message, view model, String, MutableState, then a non-null
            // String argument. A mismatch in any field throws ClassCastException before
            // onMessageEdited runs.
            6 -> onMessageEdited(
                primary as ExploreGroupMessage,
                secondary as ExploreGroupsViewModel,
                tertiary as String,
                quaternary as MutableState<*>,
                p1 as String,
            )

            // Takes a LazyListScope argument. Primary must be a MutableState, while secondary and
            // tertiary only need to be read-only State.
            7 -> ExploreListContent(
                primary as MutableState<*>,
                secondary as State<*>,
                tertiary as State<*>,
                quaternary as Function2<*, *, *>,
                p1 as LazyListScope,
            )

            // Unlike kinds 6 and 15, the first field here is a MutableState rather than a model
            // object, and the view model sits in secondary.
            8 -> onReportSubmitted(
                primary as MutableState<*>,
                secondary as CoupleProfileViewModel,
                tertiary as String,
                quaternary as MutableState<*>,
                p1 as String,
            )

            // Uses the same layout as kind 3: signal first, controller second, and a nullable
            // pending handle as the argument.
            9 -> GetCredentialController.c(
                primary as CancellationSignal,
                secondary as GetCredentialController,
                tertiary as Executor,
                quaternary as CredentialManagerCallback<*, *>,
                p1 as PendingGetCredentialHandle?,
            )

            // Passes the String in primary and the three State fields in order, with the DrawScope
            // argument last. Every cast is to a non-null type, so none of these values may be
            // null.
            10 -> drawIntentionAtmosphere(
                primary as String,
                secondary as State<*>,
                tertiary as State<*>,
                quaternary as State<*>,
                p1 as DrawScope,
            )

            // Primary must be a Ref.ObjectRef, and it is passed as the same holder instance. Any
            // write to its element is therefore seen by every other holder of that ref.
            11 -> a(
                primary as Ref.ObjectRef<*>,
                secondary as Function3<*, *, *, *>,
                tertiary as AnnotatedString,
                quaternary as MutableIntIntMap,
                p1 as List<*>,
            )

            // Expects the four lazy layout objects in declared order and a DisposableEffectScope
            // argument, as kinds 2 and 19 do.
            12 -> e(
                primary as LazyLayoutPrefetchState,
                secondary as LazyLayoutItemContentFactory,
                tertiary as SubcomposeLayoutState,
                quaternary as PrefetchScheduler,
                p1 as DisposableEffectScope,
            )

            // The List in tertiary and the Map in quaternary go first, followed by the two
            // Function1 fields. A primary-constructor call for this kind must still put the list
            // in tertiary.
            13 -> comentariosPaneScope(
                tertiary as List<*>,
                quaternary as Map<*, *>,
                primary as Function1<*, *>,
                secondary as Function1<*, *>,
                p1 as LazyListScope,
            )

            // All four fields are MutableState, and the casts ignore type arguments. Their order
            // alone therefore decides which state the target reads in which role.
            14 -> submitDirectDraft(
                primary as MutableState<*>,
                secondary as MutableState<*>,
                tertiary as MutableState<*>,
                quaternary as MutableState<*>,
                p1 as WaitingDirectDraftUi,
            )

            // Passes the profile object and the DiscoverViewModel first, then two MutableState
            // fields, and finally a non-null String argument.
            15 -> applyProfileUpdate(
                primary as UserProfile,
                secondary as DiscoverViewModel,
                tertiary as MutableState<*>,
                quaternary as MutableState<*>,
                p1 as String,
            )

            // The argument is cast to Uri?, so null is forwarded to launchMediaStudioCamera rather
            // than rejected.
            16 -> launchMediaStudioCamera(
                secondary as Context,
                primary as Function1<*, *>,
                tertiary as MomentFilter,
                quaternary as MutableState<*>,
                p1 as Uri?,
            )

            // The FloatRef in secondary is passed as the same instance, not a copy, and the
            // AnimationScope argument comes last.
            17 -> MouseWheelScrollingLogic.a(
                secondary as Ref.FloatRef,
                tertiary as MouseWheelScrollingLogic,
                quaternary as NestedScrollScope,
                primary as Function1<*, *>,
                p1 as AnimationScope<*, *>,
            )

            // Quaternary is cast to a non-null Bundle, so this branch fails when no Bundle was
            // stored. The BooleanRef is passed as one shared object.
            18 -> NavControllerImpl.b(
                primary as Ref.BooleanRef,
                secondary as NavControllerImpl,
                tertiary as NavDestination,
                quaternary as Bundle,
                p1 as NavBackStackEntry,
            )

            // Passes a LifecycleOwner and three view models in declared order, with a
            // DisposableEffectScope argument.
            19 -> observeProfileTab(
                primary as LifecycleOwner,
                secondary as PhotoUploadViewModel,
                tertiary as EditProfileViewModel,
                quaternary as PremiumViewModel,
                p1 as DisposableEffectScope,
            )

            // The Throwable argument is cast to a nullable type, so the call runs even when p1 is
            // null.
            20 -> StillCaptureRequestControl.a(
                primary as StillCaptureRequestControl,
                secondary as Deferred<*>,
                tertiary as StillCaptureRequestControl.CaptureRequest,
                quaternary as UseCaseCameraRequestControl,
                p1 as Throwable?,
            )

            // Takes a ContextMenuScope argument, and the fields pass in declared order with the
            // Function2 in tertiary.
            21 -> c(
                primary as State<*>,
                secondary as ContextMenuState,
                tertiary as Function2<*, *, *>,
                quaternary as TextFieldSelectionState,
                p1 as ContextMenuScope,
            )

            // Passes tertiary and quaternary, two Function0 values, before primary and secondary.
            // The TextContextMenuSession argument must be non-null.
            22 -> g(
                tertiary as Function0<*>,
                quaternary as Function0<*>,
                primary as TextFieldSelectionState,
                secondary as TextToolbarState,
                p1 as TextContextMenuSession,
            )

            // The Boolean argument must be non-null, so a null p1 throws before onPermissionResult
            // runs.
            23 -> onPermissionResult(
                tertiary as Function0<*>,
                primary as Function1<*, *>,
                secondary as MutableState<*>,
                quaternary as MutableState<*>,
                p1 as Boolean,
            )

            else -> onSeekChanged(
                primary as ExoPlayer,
                secondary as MutableLongState,
                tertiary as MutableState<*>,
                quaternary as MutableLongState,
                p1 as Float,
            )
        }
    }
}
