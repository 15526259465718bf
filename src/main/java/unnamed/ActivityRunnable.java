/*
 * Wraps a ComponentActivity in a Runnable whose run forwards to one of two static
 * ComponentActivity methods. Kind 0 selects h, and every other value, negative included, selects
 * k.
 */
package unnamed;

import androidx.activity.ComponentActivity;

public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final ComponentActivity activity;

    public ActivityRunnable(ComponentActivity componentActivity, int i) {
        this.kind = i;
        this.activity = componentActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ComponentActivity.h(activity);
                return;
            default:
                ComponentActivity.k(activity);
                return;
        }
    }
}
