/*
 * Lets a no-argument continuation hand the executor, callback and result ref to the helper chosen
 * by kind. The ref object itself is passed, so the helper sees whatever value the ref holds at the
 * moment invoke runs.
 */
package unnamed

import androidx.credentials.CredentialManagerCallback
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController
import java.util.concurrent.Executor
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

// Runs the restore-credential callback body selected by [kind].
class RestoreCredentialCallable(
    val executor: Executor,
    val callback: CredentialManagerCallback<*, *>,
    val resultRef: Ref.ObjectRef<*>,
    val kind: Int,
) : Function0<Any?> {
    /**
     * Kind 0 goes to the create-restore controller and kind 1 to the get-restore controller. Any
     * other value goes to the provider implementation. All three receive the fields without casts.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> CredentialProviderCreateRestoreCredentialController.j(executor, callback, resultRef)
        1 -> CredentialProviderGetRestoreCredentialController.f(executor, callback, resultRef)
        else -> CredentialProviderPlayServicesImpl.`$r8$lambda$_y5WH3MEXM44F4UiflADvlnUoCA`(executor, callback, resultRef)
    }
}
