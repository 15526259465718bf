/*
 * Packs many unrelated zero-argument callbacks into one Function0. The constructor stores a
 * receiver and a kind, and invoke switches on the kind to choose either the static helper that
 * gets the receiver or the message string to build. Each case casts the receiver to its own type,
 * so the kind and the receiver's runtime type must match. Nothing is changed here, and every call
 * on the same instance repeats the same dispatch.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallerLauncher;
import androidx.camera.camera2.compat.quirk.CamcorderProfileResolutionQuirk;
import androidx.camera.camera2.compat.quirk.CameraQuirks;
import androidx.camera.camera2.compat.workaround.CapturePipelineTorchCorrection;
import androidx.camera.camera2.impl.CapturePipelineImpl;
import androidx.camera.camera2.pipe.compat.Camera2DeviceCache;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.material.ripple.AndroidRippleIndicationInstance;
import androidx.compose.material.ripple.AndroidRippleNode;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;
import androidx.lifecycle.CoroutineLiveData;
import androidx.room.coroutines.AndroidSQLiteDriverConnectionPool;

import coil.decode.BitmapFactoryDecoder;

import com.amplifyframework.core.store.AmplifyKeyValueRepository;
import com.lanrora.ui.screen.auth.AuthScreensKt;
import com.lanrora.ui.screen.profile.CoupleProfileScreenKt;
import com.lanrora.viewmodel.AuthViewModel;
import com.lanrora.viewmodel.CoupleProfileViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.time.AbstractLongTimeSource;
import kotlin.time.Duration;

import okhttp3.Handshake;
import okhttp3.internal.connection.ConnectPlan;

public final class DispatchFunction0 implements Function0 {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own cases, and any other value,
     * negative ones included, runs the default branch.
     */
    public final int kind;
    /**
     * Held as Object and cast only inside invoke, so a receiver of the wrong type for its kind
     * fails with ClassCastException when invoked, not when constructed.
     */
    public final Object receiver;

    /**
     * Takes the receiver first and the kind second, the reverse of the field order.
     */
    public DispatchFunction0(Object obj, int i) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        // For example, kind 11 with a BitmapFactoryDecoder receiver calls BitmapFactoryDecoder.a
        // with it and returns what that call returns.
        switch (this.kind) {
            case 0:
                return AbstractLongTimeSource.a((AbstractLongTimeSource) this.receiver);
            case 1:
                return ActivityResultCallerLauncher.a((ActivityResultCallerLauncher) this.receiver);
            case 2:
                return AmplifyKeyValueRepository.a((AmplifyKeyValueRepository) this.receiver);
            case 3:
                return AndroidRippleIndicationInstance.b((AndroidRippleIndicationInstance) this.receiver);
            case 4:
                return AndroidRippleNode.a((AndroidRippleNode) this.receiver);
            case 5:
                return AndroidSQLiteDriverConnectionPool.e((AndroidSQLiteDriverConnectionPool) this.receiver);
            case 6:
                // The cast type differs from the class whose helper is called. The receiver must
                // be a TextContextMenuDataProvider, not a toolbar provider.
                return AndroidTextContextMenuToolbarProvider.g((TextContextMenuDataProvider) this.receiver);
            case 7:
                // Builds a message through string concatenation, which calls the endpoint's
                // toString. A null receiver gives the text null here instead of an exception.
                return "resolved endpoint: " + ((ServiceEndpoint) this.receiver);
            case 8:
                return AuthScreensKt.onAuthAction((AuthViewModel) this.receiver);
            case 9:
                // Unlike case 7, this calls getIdentifier on the receiver, so a null receiver
                // throws NullPointerException.
                return "Business metric '" + ((TrackedMetric) this.receiver).getIdentifier() + "' will be skipped due to length being > 2. This is likely a bug. Please raise an issue at https://github.com/awslabs/aws-sdk-kotlin/issues/new/choose";
            case 10:
                return BasicTextKt.c((AnnotatedString) this.receiver);
            case 11:
                return BitmapFactoryDecoder.a((BitmapFactoryDecoder) this.receiver);
            case 12:
                return CamcorderProfileResolutionQuirk.a((CamcorderProfileResolutionQuirk) this.receiver);
            case 13:
                return Camera2DeviceCache.b((Camera2DeviceCache) this.receiver);
            case 14:
                return CameraQuirks.a((CameraQuirks) this.receiver);
            case 15:
                return CapturePipelineImpl.a((CapturePipelineImpl) this.receiver);
            case 16:
                return CapturePipelineTorchCorrection.a((CapturePipelineTorchCorrection) this.receiver);
            case 17:
                // The Duration appears through its toString, and nothing is computed from it.
                return "applying clock skew " + ((Duration) this.receiver) + " to client";
            case 18:
                return ComposeViewAdapter.b((ComposeViewAdapter) this.receiver);
            case 19:
                // The receiver is a Handshake passed to a ConnectPlan helper, not a ConnectPlan
                // instance.
                return ConnectPlan.b((Handshake) this.receiver);
            // Kinds 20 and 21 both call CoreTextFieldKt helpers but expect different receiver
            // types, Orientation and LegacyTextFieldState, so the two kinds cannot be swapped.
            case 20:
                return CoreTextFieldKt.l((Orientation) this.receiver);
            case 21:
                return CoreTextFieldKt.i((LegacyTextFieldState) this.receiver);
            case 22:
                return CoroutineLiveData.a((CoroutineLiveData) this.receiver);
            case 23:
                return CoupleProfileScreenKt.refreshCoupleProfile((CoupleProfileViewModel) this.receiver);
            case 24:
                return CreateDigitalCredentialController.n((CreateDigitalCredentialController) this.receiver);
            case 25:
                return CredentialProviderBeginSignInController.h((CredentialProviderBeginSignInController) this.receiver);
            case 26:
                return CredentialProviderCreatePasswordController.e((CredentialProviderCreatePasswordController) this.receiver);
            case 27:
                return CredentialProviderCreatePublicKeyCredentialController.h((CredentialProviderCreatePublicKeyCredentialController) this.receiver);
            case 28:
                return CredentialProviderGetSignInIntentController.d((CredentialProviderGetSignInIntentController) this.receiver);
            default:
                // Runs for 29 and for every unlisted kind. Any out-of-range kind therefore casts
                // the receiver to DatePickerColors and throws ClassCastException unless the
                // receiver is one.
                return DatePickerColors.a((DatePickerColors) this.receiver);
        }
    }
}
