/*
 * Base class for connection event handlers. The constructor wraps this instance in a FutureHolder
 * and then a CallbackWrapper, and subclasses implement the connected, suspended and failed
 * callbacks.
 */
package unnamed;

public abstract class ConnectionCallbacks {
   final Object mConnectionCallbackObj;
   InternalConnectionCallback mConnectionCallbackInternal;

    public ConnectionCallbacks() {
        FutureHolder lClient = new FutureHolder(this, 28);
        mConnectionCallbackObj = new CallbackWrapper(lClient);
    }

    public void setInternalConnectionCallback(InternalConnectionCallback connectionCallbackInternal) {
        mConnectionCallbackInternal = connectionCallbackInternal;
    }

    public abstract void onConnected();

    public abstract void onConnectionSuspended();

    public abstract void onConnectionFailed();
}
