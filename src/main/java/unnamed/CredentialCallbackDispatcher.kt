/*
 * Stores the arguments of several unrelated callbacks in five untyped slots, so one class can be
 * handed to Play Services tasks, to OkHttp and to CallbackToFutureAdapter. A constructor decides
 * which value goes into which slot. The method that runs later casts each slot back to the type it
 * expects. Nothing checks this when the object is built, so a value in the wrong slot shows up as
 * a ClassCastException only when that method is called.
 */
package unnamed

import android.os.CancellationSignal
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CreatePasswordResponse
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController
import androidx.lifecycle.MutableLiveData
import androidx.work.OperationKt
import androidx.work.Tracer
import com.google.android.gms.tasks.OnFailureListener
import java.util.concurrent.Executor
import kotlin.jvm.functions.Function0
import okhttp3.Call
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.EventListener

// Shared holder for several captured-argument callbacks; [kind] selects the failure handler,
// while the event listener factory and the completer resolver read the same slots.
class CredentialCallbackDispatcher(
    val provider: Any?,
    val request: Any?,
    val callback: Any?,
    val executor: Any?,
    val signal: Any?,
    val kind: Int,
) : OnFailureListener, EventListener.Factory, CallbackToFutureAdapter.Resolver<Any?> {

    /**
     * Builds kind 2. The parameters arrive in a different order from the slots: callback goes to
     * the third slot and signal to the last.
     */
    constructor(
        provider: CredentialProviderPlayServicesImpl,
        request: ClearCredentialStateRequest,
        signal: CancellationSignal,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) : this(provider, request, callback, executor, signal, 2)

    /**
     * Builds kind 5 for the completer path. It puts tracer in provider, label in request, block in
     * callback and state in signal, which is the layout attachCompleter casts back.
     * attachCompleter never reads the value 5.
     */
    constructor(
        executor: Executor,
        tracer: Tracer,
        label: String,
        block: Function0<Unit>,
        state: MutableLiveData<*>,
    ) : this(tracer, label, block, executor, state, 5)

    /**
     * Forwards the failure, with all five slots, to the helper chosen by kind; every branch passes
     * the exception as its last argument.
     */
    override fun onFailure(exception: Exception) {
        // Any kind other than 0, 1 or 2 takes the get-credential branch, which, like kind 1,
        // expects the request in provider and the controller in request.
        when (kind) {
            // Kind 0 expects the controller in provider and the password request in request.
            0 -> CreatePasswordCredentialController.f(
                provider as CreatePasswordCredentialController,
                request as CreatePasswordRequest,
                callback as CredentialManagerCallback<CreatePasswordResponse, CreateCredentialException>,
                executor as Executor,
                signal as CancellationSignal,
                exception,
            )
            // Kind 1 reverses kind 0's layout: the request sits in provider and the controller in
            // request, so whoever builds this kind must fill the slots that way.
            1 -> CreatePublicKeyCredentialController.k(
                provider as CreatePublicKeyCredentialRequest,
                request as CreatePublicKeyCredentialController,
                callback as CredentialManagerCallback<CreatePublicKeyCredentialResponse, CreateCredentialException>,
                executor as Executor,
                signal as CancellationSignal,
                exception,
            )
            // Kind 2 passes signal, executor and callback in the order the first secondary
            // constructor received them, undoing that constructor's reshuffle.
            2 -> CredentialProviderPlayServicesImpl.`$r8$lambda$1UTL_i4hwhJk_BYM4Zcx0ZRJ19w`(
                provider as CredentialProviderPlayServicesImpl,
                request as ClearCredentialStateRequest,
                signal as CancellationSignal,
                executor as Executor,
                callback as CredentialManagerCallback<Void?, ClearCredentialException>,
                exception,
            )
            else -> GetCredentialController.g(
                provider as GetCredentialRequest,
                request as GetCredentialController,
                callback as CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
                executor as Executor,
                signal as CancellationSignal,
                exception,
            )
        }
    }

    /**
     * Called by OkHttp for each call. It returns a new group made of one engine listener bound to
     * this call plus the extra listeners held in signal.
     */
    override fun create(call: Call): EventListener {
        // The request slot must hold the engine settings; only their host resolver is passed on.
        val resolver = (request as OkHttpEngineSettings).hostResolver
        // listOfNotNull drops null entries from the extra listener array. For example, an array of
        // [null, L] gives a group of two, and an empty array gives a group holding only the engine
        // listener.
        return EventListenerGroup(
            listOfNotNull(
                EngineEventListener(
                    provider as ConnectionPool,
                    resolver,
                    callback as Dispatcher,
                    executor as EngineMetrics,
                    call,
                ),
                *(signal as Array<EventListener?>),
            ),
        )
    }

    /**
     * Passes the completer, together with the kind 5 slots, to the work helper. The value returned
     * is what CallbackToFutureAdapter uses as the future's debug tag.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return OperationKt.a(
            executor as Executor,
            provider as Tracer,
            request as String,
            callback as Function0<Unit>,
            signal as MutableLiveData<*>,
            completer,
        )
    }
}
