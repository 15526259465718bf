/*
 * Routes lifecycle events to one of seven handlers, each taking two stored objects plus the
 * LifecycleOwner and Lifecycle.Event. The objects are held as untyped Object and cast in
 * onStateChanged according to kind. The pair given to the constructor must therefore match the
 * types that kind's handler expects, or the first event raises ClassCastException.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.runtime.State;
import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleController;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentNavigator;

import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.main.MainScreenKt;
import com.lanrora.viewmodel.ChatViewModel;
import com.lanrora.viewmodel.EditProfileViewModel;
import com.lanrora.viewmodel.PhotoUploadViewModel;

import kotlinx.coroutines.Job;

public final class LifecycleDispatchObserver implements LifecycleEventObserver {
    public final int kind;
    /**
     * Always passed as the handler's first argument, ahead of second.
     */
    public final Object first;
    public final Object second;

    public LifecycleDispatchObserver(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        int i = this.kind;
        // The locals swap names: obj holds second and obj2 holds first, and each call passes obj2
        // before obj.
        Object obj = this.second;
        Object obj2 = this.first;
        // Kinds 0 to 5 are matched explicitly, and any other value, including negatives, goes to
        // the MenuHostHelper branch.
        switch (i) {
            case 0:
                ChatScreenKt.onChatLifecycleEvent((ChatViewModel) obj2, (String) obj, lifecycleOwner, event);
                return;
            case 1:
                ComponentActivity.f((OnBackPressedDispatcher) obj2, (ComponentActivity) obj, lifecycleOwner, event);
                return;
            case 2:
                FragmentNavigator.g((FragmentNavigator) obj2, (NavBackStackEntry) obj, lifecycleOwner, event);
                return;
            case 3:
                LifecycleController.a((LifecycleController) obj2, (Job) obj, lifecycleOwner, event);
                return;
            case 4:
                // Here first is itself a Lifecycle.Event and second a State, separate from the
                // event being delivered.
                LifecycleEffectKt.c((Lifecycle.Event) obj2, (State) obj, lifecycleOwner, event);
                return;
            case 5:
                MainScreenKt.onMainLifecycleEvent((PhotoUploadViewModel) obj2, (EditProfileViewModel) obj, lifecycleOwner, event);
                return;
            default:
                MenuHostHelper.b((MenuHostHelper) obj2, (MenuProvider) obj, lifecycleOwner, event);
                return;
        }
    }
}
