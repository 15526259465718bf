/*
 * Adapts a FragmentActivity to the androidx Consumer interface, so one class can serve as two
 * different listeners. The kind value fixed at construction decides how the accepted object is
 * handled: kind 0 treats it as a Configuration, and any other kind treats it as an Intent.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

public final class ActivityConsumer implements Consumer {
    public final int kind;
    public final FragmentActivity activity;

    public ActivityConsumer(FragmentActivity fragmentActivity, int i) {
        this.kind = i;
        this.activity = fragmentActivity;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        // The cast must match kind; an Intent passed to a kind 0 instance throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                FragmentActivity.o(activity, (Configuration) obj);
                return;
            default:
                FragmentActivity.q(activity, (Intent) obj);
                return;
        }
    }
}
