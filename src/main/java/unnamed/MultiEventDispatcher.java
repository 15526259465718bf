/*
 * Serves as a listener-set event, an auto-closer clock and a shader error listener in one class.
 * The kind code picks which audio listener callback invoke fires. getMillis delegates to the
 * auto-closer's clock, and onError passes shader errors on. The static helpers return platform
 * constants, cast objects to platform types, or throw a prepared exception; the throwing ones
 * never return normally.
 */
package unnamed;

import android.graphics.Shader;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.media.AudioDescriptor;
import android.media.AudioProfile;
import android.service.credentials.BeginGetCredentialOption;
import android.window.OnBackInvokedDispatcher;

import androidx.fragment.app.Fragment;
import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.effect.BaseGlShaderProgram;
import androidx.media3.effect.GlShaderProgram;
import androidx.media3.exoplayer.audio.AudioOutput;
import androidx.media3.exoplayer.audio.AudioOutputProvider;
import androidx.room.support.AutoCloser;

import java.util.ConcurrentModificationException;

public final class MultiEventDispatcher implements ListenerSet.Event, AutoCloser.Watch, GlShaderProgram.ErrorListener {
   /**
    * Kinds 15 to 18 select audio output callbacks in invoke; any other value targets the output
    * provider listener.
    */
   public final int kind;

   public MultiEventDispatcher(int kind) {
      this.kind = kind;
   }

   @Override
   public long getMillis() {
      return AutoCloser.a();
   }

   /**
    * Returns the platform constant directly, so the platform in use must define it.
    */
   public static Shader.TileMode getDecalTileMode() {
      return Shader.TileMode.DECAL;
   }

   public static CaptureRequest.Key getControlSettingsOverrideKey() {
      return CaptureRequest.CONTROL_SETTINGS_OVERRIDE;
   }

   /**
    * The cast throws ClassCastException for any other type and lets null through; the other cast
    * helpers behave the same way.
    */
   public static AudioDescriptor asAudioDescriptor(Object value) {
      return (AudioDescriptor)value;
   }

   public static AudioProfile asAudioProfile(Object value) {
      return (AudioProfile)value;
   }

   public static BeginGetCredentialOption asBeginGetCredentialOption(Object value) {
      return (BeginGetCredentialOption)value;
   }

   public static OnBackInvokedDispatcher asOnBackInvokedDispatcher(Object value) {
      return (OnBackInvokedDispatcher)value;
   }

   public static void throwConcurrentModification() {
      throw new ConcurrentModificationException();
   }

   public static void throwAlreadyAttached(Fragment fragment, String prefix) {
      // The message is the prefix, then the fragment's text, then " is already attached to a
      // FragmentManager.".
      throw new IllegalStateException(new StringBuilder(prefix).append(fragment.toString())
            .append(" is already attached to a FragmentManager.").toString());
   }

   public static void throwAuthSchemeError(Object first, Object second) {
      // The two values are joined with no separator, so "a" and "b" give "auth scheme ab".
      throw new IllegalStateException(("auth scheme " + first + second).toString());
   }

   public static void throwIllegalState(Object value, String message) {
      // The message text comes first and the value is appended directly after it.
      throw new IllegalStateException(new StringBuilder(message).append(value).toString());
   }

   public static void throwIndexOutOfBounds(String message) {
      throw new IndexOutOfBoundsException(message);
   }

   /**
    * Declares the checked exception, so callers must handle or rethrow it.
    */
   public static void throwVideoFrameProcessing(Throwable cause) throws VideoFrameProcessingException {
      throw new VideoFrameProcessingException(cause);
   }

   public static void throwAssertion() {
      throw new AssertionError();
   }

   public static CameraCharacteristics.Key getFlashTorchStrengthMaxLevelKey() {
      return CameraCharacteristics.FLASH_TORCH_STRENGTH_MAX_LEVEL;
   }

   @Override
   public void invoke(Object listener) {
      // The listener must match the kind: kinds 15 to 18 cast it to an output listener, and other
      // kinds cast it to a provider listener.
      switch (this.kind) {
         case 15:
            ((AudioOutput.Listener)listener).onUnderrun();
            break;
         case 16:
            ((AudioOutput.Listener)listener).onReleased();
            break;
         case 17:
            ((AudioOutput.Listener)listener).onOffloadDataRequest();
            break;
         case 18:
            ((AudioOutput.Listener)listener).onOffloadPresentationEnded();
            break;
         default:
            ((AudioOutputProvider.Listener)listener).onFormatSupportChanged();
      }

   }

   @Override
   public void onError(VideoFrameProcessingException exception) {
      // Frame processing errors go to the base shader program's handler unchanged.
      BaseGlShaderProgram.c(exception);
   }
}
