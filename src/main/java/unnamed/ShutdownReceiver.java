/*
 * On receiving a broadcast, calls d() on every value in wy0.k while holding the wy0.j lock, then
 * unregisters itself through the context it was built with, so each registration handles at most
 * one broadcast.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

public final class ShutdownReceiver extends BroadcastReceiver
{

    public static final AtomicReference instanceRef = new AtomicReference();
    public final Context context;

    public ShutdownReceiver(Context context)
    {
        this.context = context;
    }

    @Override
    public final void onReceive(Context receiverContext, Intent intent)
    {
        synchronized (wy0.j)
        {
            for (wy0 app : (Collection<wy0>) wy0.k.values())
            {
                app.d();
            }
        }
        // Unregisters through the stored context, not the one passed in; if that context did not
        // register this receiver, the platform throws IllegalArgumentException.
        context.unregisterReceiver(this);
    }
}
