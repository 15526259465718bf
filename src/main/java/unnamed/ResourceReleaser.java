/*
 * Runs one of thirty deferred actions on a single stored object, chosen by a kind code fixed at
 * construction. Most kinds hand the object to a static helper on a camera, media, credential,
 * compose, activity or cloud operation class. Kind 24 closes a surface output directly. Kind 27
 * signals the end of a video frame listener. The object is held as a plain Object and is only cast
 * when the action runs.
 */
package unnamed;

import android.app.Activity;

import androidx.activity.ComponentDialog;
import androidx.camera.camera2.pipe.compat.AudioRestrictionControllerImpl;
import androidx.camera.camera2.pipe.compat.Camera2DeviceCache;
import androidx.camera.camera2.pipe.internal.CameraBackendsImpl;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.impl.DeferrableSurfaces;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;
import androidx.core.app.ActivityCompat;
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;
import androidx.media3.common.VideoFrameProcessor;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.effect.DefaultHardwareBufferEffectsPipeline;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;
import androidx.media3.exoplayer.audio.AudioTrackAudioOutput;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.transformer.CompositionPlayer;
import androidx.media3.ui.DefaultTimeBar;

import com.amplifyframework.predictions.aws.operation.AWSInterpretOperation;
import com.amplifyframework.predictions.aws.operation.AWSTextToSpeechOperation;
import com.amplifyframework.predictions.aws.operation.AWSTranslateTextOperation;

import kotlinx.coroutines.CompletableDeferred;

public final class ResourceReleaser implements Runnable {
    /**
     * Cases 0 to 28 are distinct, and any other value, negatives included, runs the dual surface
     * processor action.
     */
    public final int kind;
    /**
     * A wrong type for the chosen kind is not caught when this object is built; it fails with
     * ClassCastException only when run executes.
     */
    public final Object releaser;

    /**
     * The order is object first, then kind.
     */
    public ResourceReleaser(Object releaser, int kind) {
        this.kind = kind;
        this.releaser = releaser;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // run returns nothing and catches nothing, so an exception from any action reaches
        // whatever thread or executor invokes this Runnable.
        switch (this.kind) {
            case 0:
                AWSInterpretOperation.a((AWSInterpretOperation) this.releaser);
                return;
            case 1:
                AWSTextToSpeechOperation.a((AWSTextToSpeechOperation) this.releaser);
                return;
            case 2:
                AWSTranslateTextOperation.a((AWSTranslateTextOperation) this.releaser);
                return;
            case 3:
                AbstractComposeView.a((AbstractComposeView) this.releaser);
                return;
            case 4:
                // Here the stored object is an Activity, not an instance of the class whose helper
                // is called.
                ActivityCompat.a((Activity) this.releaser);
                return;
            case 5:
                AdsMediaSource.d((AdsMediaSource) this.releaser);
                return;
            case 6:
                AndroidComposeViewAccessibilityDelegateCompat.a((AndroidComposeViewAccessibilityDelegateCompat) this.releaser);
                return;
            case 7:
                AndroidContentCaptureManager.a((AndroidContentCaptureManager) this.releaser);
                return;
            case 8:
                AudioCapabilitiesReceiver.a((AudioCapabilitiesReceiver) this.releaser);
                return;
            case 9:
                AudioRestrictionControllerImpl.a((AudioRestrictionControllerImpl) this.releaser);
                return;
            case 10:
                // The object must be a ListenerSet here, not an audio output instance.
                AudioTrackAudioOutput.b((ListenerSet) this.releaser);
                return;
            case 11:
                Camera2DeviceCache.a((Camera2DeviceCache) this.releaser);
                return;
            case 12:
                CameraBackendsImpl.a((CameraBackendsImpl) this.releaser);
                return;
            case 13:
                ComponentDialog.b((ComponentDialog) this.releaser);
                return;
            case 14:
                CompositionPlayer.w0((CompositionPlayer) this.releaser);
                return;
            case 15:
                CreateDigitalCredentialController.p((CreateDigitalCredentialController) this.releaser);
                return;
            case 16:
                CredentialProviderBeginSignInController.j((CredentialProviderBeginSignInController) this.releaser);
                return;
            case 17:
                CredentialProviderCreatePasswordController.l((CredentialProviderCreatePasswordController) this.releaser);
                return;
            case 18:
                CredentialProviderGetSignInIntentController.p((CredentialProviderGetSignInIntentController) this.releaser);
                return;
            case 19:
                DefaultAnalyticsCollector.R((DefaultAnalyticsCollector) this.releaser);
                return;
            case 20:
                DefaultAudioSink.b((DefaultAudioSink) this.releaser);
                return;
            case 21:
                // The object must be a CompletableDeferred for this kind.
                DefaultHardwareBufferEffectsPipeline.b((CompletableDeferred) this.releaser);
                return;
            case 22:
                DefaultPreloadManager.m((DefaultPreloadManager) this.releaser);
                return;
            case 23:
                DefaultSurfaceProcessor.c((DefaultSurfaceProcessor) this.releaser);
                return;
            case 24:
                ((SurfaceOutput) this.releaser).close();
                return;
            case 25:
                DefaultTimeBar.b((DefaultTimeBar) this.releaser);
                return;
            case 26:
                DefaultTrackSelector.c((DefaultTrackSelector) this.releaser);
                return;
            case 27:
                ((VideoFrameProcessor.Listener) this.releaser).onEnded();
                return;
            case 28:
                // The object must be a DeferrableSurfaceHolder here.
                DeferrableSurfaces.b((DeferrableSurfaceHolder) this.releaser);
                return;
            default:
                // Any kind from 29 up, or below 0, lands here, so the object must then be a
                // DualSurfaceProcessor.
                DualSurfaceProcessor.d((DualSurfaceProcessor) this.releaser);
                return;
        }
    }
}
