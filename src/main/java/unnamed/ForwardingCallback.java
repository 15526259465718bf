/*
 * LifecycleCallback adapter that forwards each onCallback to the static
 * ActivityController.handleCallback, passing the controller given at construction.
 */
package unnamed;

public final class ForwardingCallback implements LifecycleCallback {
    public final ActivityController target;

    public ForwardingCallback(ActivityController target) {
        this.target = target;
    }

    @Override
    public final void onCallback() {
        ActivityController.handleCallback(this.target);
    }
}
