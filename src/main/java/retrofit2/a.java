/*
 * A Runnable that holds a call object, a Callback and a payload. When run, it passes all three to
 * one of two static methods of DefaultCallAdapterFactory$ExecutorCallbackCall$1, chosen by the int
 * c fixed at construction.
 */
package retrofit2;

public final class a implements Runnable {

    public final int c;

    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 e;

    public final Callback n;

    public final Object r;

    public a(DefaultCallAdapterFactory$ExecutorCallbackCall$1 defaultCallAdapterFactory$ExecutorCallbackCall$1, Callback callback, Object obj, int i) {
        this.c = i;
        this.e = defaultCallAdapterFactory$ExecutorCallbackCall$1;
        this.n = callback;
        this.r = obj;
    }

    @Override
    public final void run() {
        int i = this.c;
        Object obj = this.r;
        Callback callback = this.n;
        DefaultCallAdapterFactory$ExecutorCallbackCall$1 defaultCallAdapterFactory$ExecutorCallbackCall$1 = this.e;
        // When c is 0 the payload is cast to Response and b is called; any other c casts it to
        // Throwable and calls a, so the payload type must match c.
        switch (i) {
            case 0:
                DefaultCallAdapterFactory$ExecutorCallbackCall$1.b(defaultCallAdapterFactory$ExecutorCallbackCall$1, callback, (Response) obj);
                return;
            default:
                DefaultCallAdapterFactory$ExecutorCallbackCall$1.a(defaultCallAdapterFactory$ExecutorCallbackCall$1, callback, (Throwable) obj);
                return;
        }
    }
}
