/*
 * Implements a Runnable whose work is fixed at construction by an integer selector and two
 * captured values, suitable for posting to a handler or executor. run casts the two values to the
 * types the selected branch expects and calls one target. Most targets are callbacks from
 * credential controllers, camera surface processors, media helpers and fragment strict-mode
 * handling. Branches 11 and 16 hold inline logic: one runs a task under a configured thread
 * priority and StrictMode policy, the other completes a future from a Callable. Nothing is shared
 * between instances, and each instance does the same work every time it runs.
 */
package unnamed

import android.os.Process
import android.os.StrictMode
import android.util.Pair
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.video.internal.encoder.EncoderImpl
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.playservices.controllers.CredentialProviderController
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.SpecialEffectsController
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.VideoFrameProcessingException
import androidx.media3.effect.FrameConsumer
import androidx.media3.effect.GlShaderProgramFrameProcessor
import androidx.media3.effect.HardwareBufferFrame
import androidx.media3.effect.SyncFenceCompat
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.window.embedding.ExtensionEmbeddingBackend
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.android.HandlerContext

// Runnable that forwards to one of several targets chosen by [selector].
class SwitchingRunnable(
  val selector: Int,
  val first: Any?,
  val second: Any?
) : Runnable {
  /**
   * A type mismatch between the captured values and the selector's branch throws
   * ClassCastException. Exceptions from targets propagate to the running thread, except in branch
   * 16.
   */
  override fun run() {
    // Selectors 0 through 28 are matched explicitly; any other value reaches the final
    // HardwareBufferFrame branch.
    when (selector) {
      0 -> CreatePublicKeyCredentialController.e(first as CreatePublicKeyCredentialController, second as CreateCredentialResponse)
      1 -> CredentialProviderBeginSignInController.l(first as CredentialProviderBeginSignInController, second as GetCredentialUnknownException)
      2 -> CredentialProviderBeginSignInController.f(first as CredentialProviderBeginSignInController, second as GetCredentialResponse)
      3 -> CredentialProviderBeginSignInController.m(first as CredentialProviderBeginSignInController, second as Ref.ObjectRef<*>)
      // The second value is forwarded without a cast, so its type is left to the target.
      4 -> CredentialProviderController.a(first as CredentialManagerCallback<*, *>, second)
      5 -> CredentialProviderCreatePasswordController.g(first as CredentialProviderCreatePasswordController, second as CreateCredentialResponse)
      6 -> CredentialProviderCreatePublicKeyCredentialController.j(first as CredentialProviderCreatePublicKeyCredentialController, second as CreateCredentialResponse)
      7 -> CredentialProviderGetSignInIntentController.q(first as CredentialProviderGetSignInIntentController, second as GetCredentialUnknownException)
      8 -> CredentialProviderGetSignInIntentController.o(first as CredentialProviderGetSignInIntentController, second as Ref.ObjectRef<*>)
      9 -> CredentialProviderGetSignInIntentController.u(first as CredentialProviderGetSignInIntentController, second as GetCredentialResponse)
      10 -> CredentialProviderGetSignInIntentController.h(first as CredentialProviderGetSignInIntentController, second as GetCredentialUnsupportedException)
      11 -> {
        val owner = first as ThreadPriorityRunnable
        val runnable = second as Runnable
        // Apply the configured priority and optional StrictMode policy before running the task
        Process.setThreadPriority(owner.threadPriority)
        val policy = owner.threadPolicy
        if (policy != null) {
          // With a null policy, the thread keeps whatever StrictMode policy it already had.
          StrictMode.setThreadPolicy(policy)
        }
        // The wrapped task runs only after priority and policy are set; reversing this order would
        // run it under the thread's previous settings.
        runnable.run()
      }
      12 -> DefaultSpecialEffectsController.c(first as DefaultSpecialEffectsController, second as SpecialEffectsController.Operation)
      13 -> DefaultSurfaceProcessor.l(first as DefaultSurfaceProcessor, second as SurfaceRequest)
      14 -> DefaultSurfaceProcessor.g(first as DefaultSurfaceProcessor, second as SurfaceOutput)
      // The captured values are passed in reverse order: the String is the target's first
      // parameter and the surface its second.
      15 -> DeferrableSurface.c(second as String, first as DeferrableSurface)
      16 -> {
        val callable = first as Callable<*>
        // The cast to ResultFuture<Any?> is unchecked, so the callable's result is accepted
        // whatever its type.
        val future = (second as FutureHolder).future as ResultFuture<Any?>
        // Complete the future with the callable's result or its failure
        try {
          // The callable executes synchronously on this thread, and its return value, including
          // null, becomes the future's value.
          future.set(callable.call())
        } catch (e: Exception) {
          // Only Exception subclasses are caught. An Error thrown by the callable propagates out
          // of run and leaves the future without a value.
          future.setException(e)
        }
      }
      17 -> DispatchQueue.a(first as DispatchQueue, second as Runnable)
      18 -> DownloadHelper.b(first as DownloadHelper, second as IOException)
      19 -> DownloadHelper.e(first as DownloadHelper, second as DownloadHelper.Callback)
      20 -> DualSurfaceProcessor.g(first as DualSurfaceProcessor, second as SurfaceRequest)
      21 -> DualSurfaceProcessor.f(first as DualSurfaceProcessor, second as SurfaceOutput)
      // The completer is handed to the encoder so that the target can resolve the future tied to
      // it.
      22 -> EncoderImpl.m(first as EncoderImpl, second as CallbackToFutureAdapter.Completer<*>)
      23 -> ExtensionEmbeddingBackend.SplitListenerWrapper.a(first as ExtensionEmbeddingBackend.SplitListenerWrapper, second as ArrayList<*>)
      // Branches 24 and 25 both report a Violation: one together with the policy that applies to
      // it, the other together with a String.
      24 -> FragmentStrictMode.b(first as FragmentStrictMode.Policy, second as Violation)
      25 -> FragmentStrictMode.a(first as String, second as Violation)
      26 -> GlShaderProgramFrameProcessor.c(first as GlShaderProgramFrameProcessor, second as FrameConsumer<*>)
      27 -> GlShaderProgramFrameProcessor.d(first as Pair<*, *>, second as VideoFrameProcessingException)
      28 -> HandlerContext.j(first as CancellableContinuation<*>, second as HandlerContext)
      else -> HardwareBufferFrame.b(first as HardwareBufferFrame, second as SyncFenceCompat)
    }
  }
}
