/*
 * Forwards each lifecycle event from the observed owner to one of two static ComponentActivity
 * hooks, chosen by the kind fixed at construction, passing the stored activity, the owner and the
 * event through unchanged.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityLifecycleObserver
    implements LifecycleEventObserver
{

    public final int kind;
    public final ComponentActivity activity;

    public ActivityLifecycleObserver(ComponentActivity activity, int kind)
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event)
    {
        // Kind 0 goes to a; every other kind value goes to j.
        switch (kind)
        {
        case 0:
            ComponentActivity.a(activity, owner, event);
            return;

        default:
            ComponentActivity.j(activity, owner, event);
            break;
        }
    }
}
