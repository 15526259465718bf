/*
 * Serves as one of two result callbacks, picked by the constructor that built it. Mode 0 receives
 * a Boolean and forwards it to AuthScreensKt.onAuthResult, together with the captured phone, view
 * model, context, scope, states, launcher and callback. Mode 1 receives a Map and forwards it to
 * PermissionSetupScreenKt.onPermissionsResult, together with the captured list, states, location
 * manager, phone and view model. Several fields are shared between the modes, so what they hold
 * depends on the mode, and invoke casts them back to the types the matching constructor stored.
 */
package unnamed;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.lanrora.ui.screen.auth.AuthScreensKt;
import com.lanrora.ui.screen.auth.PermissionSetupScreenKt;
import com.lanrora.util.LocationManager;
import com.lanrora.viewmodel.AuthViewModel;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class AuthLambda implements Function1 {
    public final int mode;
    /**
     * Holds a State in mode 0 and a List in mode 1; invoke casts it to the type that matches the
     * mode.
     */
    public final Object captured;
    public final Context context;
    public final MutableState loadingState;
    public final MutableState errorState;
    public final MutableState successState;
    public final CoroutineScope scope;
    public final MutableState dialogState;
    /**
     * Holds a ManagedActivityResultLauncher in mode 0 and a LocationManager in mode 1.
     */
    public final Object launcherOrManager;
    public final String phone;
    public final AuthViewModel viewModel;
    /**
     * Holds a Function1 in mode 0 and a MutableState in mode 1.
     */
    public final Object callback;

    /**
     * Mode 0 constructor. The argument order differs from the field order: the first MutableState
     * becomes loadingState, and the last three become errorState, successState and dialogState.
     */
    public AuthLambda(String str, AuthViewModel authViewModel, Context context, CoroutineScope coroutineScope, MutableState mutableState, State state, ManagedActivityResultLauncher managedActivityResultLauncher, Function1 function1, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.mode = 0;
        this.phone = str;
        this.viewModel = authViewModel;
        this.context = context;
        this.scope = coroutineScope;
        this.loadingState = mutableState;
        this.captured = state;
        this.launcherOrManager = managedActivityResultLauncher;
        this.callback = function1;
        this.errorState = mutableState2;
        this.successState = mutableState3;
        this.dialogState = mutableState4;
    }

    /**
     * Mode 1 constructor. Here the fifth MutableState goes into callback rather than dialogState.
     */
    public AuthLambda(Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, LocationManager locationManager, AuthViewModel authViewModel, String str, List list, CoroutineScope coroutineScope) {
        this.mode = 1;
        this.captured = list;
        this.context = context;
        this.loadingState = mutableState;
        this.errorState = mutableState2;
        this.successState = mutableState3;
        this.scope = coroutineScope;
        this.dialogState = mutableState4;
        this.launcherOrManager = locationManager;
        this.phone = str;
        this.viewModel = authViewModel;
        this.callback = mutableState5;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // The argument is cast to Boolean and unboxed, so a null or non-Boolean argument
                // throws before onAuthResult is called.
                return AuthScreensKt.onAuthResult(this.phone, this.viewModel, this.context, this.scope, this.loadingState, (State) this.captured, (ManagedActivityResultLauncher) this.launcherOrManager, (Function1) this.callback, this.errorState, this.successState, this.dialogState, ((Boolean) obj).booleanValue());
            default:
                // Any mode other than 0 lands here. The argument must be a Map, and the target's
                // result is returned unchanged.
                return PermissionSetupScreenKt.onPermissionsResult((List) this.captured, this.context, this.loadingState, this.errorState, this.successState, this.scope, this.dialogState, (LocationManager) this.launcherOrManager, this.phone, this.viewModel, (MutableState) this.callback, (Map) obj);
        }
    }
}
