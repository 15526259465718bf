/*
 * Lifecycle observer that captures what a permission setup screen needs. On every lifecycle state
 * change it passes that state, with the lifecycle owner and the event, to
 * PermissionSetupScreenKt.e. The captured values are a location manager, the requested permission
 * list, a context, a coroutine scope, an auth view model, a location summary string and five
 * MutableState holders. The holders cover the granted flags, the request flag, rationale
 * visibility and waiting for a result. No event is filtered here, so e sees every event.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lanrora.ui.screen.auth.PermissionSetupScreenKt;
import com.lanrora.util.LocationManager;
import com.lanrora.viewmodel.AuthViewModel;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class PermissionLifecycleObserver implements LifecycleEventObserver {
    public final AuthViewModel $authViewModel;
    public final Context $context;
    public final LocationManager $locationManager;
    public final String $onboardingLocationSummary;
    public final CoroutineScope $scope;
    public final MutableState $systemPermissionGranted$delegate;
    public final MutableState $systemPermissionRequested$delegate;
    public final MutableState $systemPermissionsGranted$delegate;
    public final MutableState $systemRationaleVisible$delegate;
    public final List $systemRequestedPermissions;
    public final MutableState $waitingForSystemPermissionResult$delegate;

    /**
     * The parameter order differs from the field and call order. mutableState through
     * mutableState5 map to systemPermissionsGranted, systemPermissionGranted,
     * systemRationaleVisible, systemPermissionRequested and waitingForSystemPermissionResult, in
     * that order.
     */
    public PermissionLifecycleObserver(Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, LocationManager locationManager, AuthViewModel authViewModel, String str, List list, CoroutineScope coroutineScope) {
        this.$locationManager = locationManager;
        this.$systemRequestedPermissions = list;
        this.$context = context;
        this.$systemPermissionsGranted$delegate = mutableState;
        this.$systemPermissionGranted$delegate = mutableState2;
        this.$systemRationaleVisible$delegate = mutableState3;
        this.$scope = coroutineScope;
        this.$systemPermissionRequested$delegate = mutableState4;
        this.$onboardingLocationSummary = str;
        this.$authViewModel = authViewModel;
        this.$waitingForSystemPermissionResult$delegate = mutableState5;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        PermissionSetupScreenKt.e(this.$locationManager, this.$systemRequestedPermissions, this.$context, this.$systemPermissionsGranted$delegate, this.$systemPermissionGranted$delegate, this.$systemRationaleVisible$delegate, this.$scope, this.$systemPermissionRequested$delegate, this.$onboardingLocationSummary, this.$authViewModel, this.$waitingForSystemPermissionResult$delegate, lifecycleOwner, event);
    }
}
