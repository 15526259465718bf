/*
 * Process-wide entry point for sending events. initialize builds a component once from a Context,
 * getInstance fetches the runtime from that component's provider, and createEventTransport wraps
 * one EventRecord as a Transport tied to this runtime. initialize must run before getInstance, or
 * getInstance reports an error.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class TransportRuntime {
    /**
     * Declared volatile so that the double-checked lock in initialize publishes a fully built
     * component to other threads.
     */
    public static volatile Component2 instance = null;
    public final EventStore eventStore;
    public final RenderManager monotonicClock;
    public final Uploader uploader;
    public final RenderManager wallClock;

    public static TransportRuntime getInstance() {
        Component2 component = instance;
        if (component != null) {
            return (TransportRuntime) component.provider.get();
        }
        // Reached only before initialize has run; if reportError returns, the result is null.
        ErrorReporter.reportError("Not initialized!");
        return null;
    }

    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                if (instance == null) {
                    ComponentBuilder2 componentBuilder = new ComponentBuilder2();
                    // Forces a NullPointerException for a null context before the builder stores
                    // it.
                    context.getClass();
                    componentBuilder.context = context;
                    instance = componentBuilder.build();
                }
            }
        }
    }

    public final Transport createEventTransport(EventRecord eventRecord) {
        Set set;
        if (eventRecord instanceof EventRecord) {
            set = Collections.unmodifiableSet(EventRecord.supportedEncodings);
        } else {
            set = Collections.singleton(new EncodingName("proto"));
        }
        TransportContextBuilder builder = EventBuilders.create();
        eventRecord.getClass();
        builder.backendName = "cct";
        String name = eventRecord.eventName;
        String payload = eventRecord.payload;
        // A null payload is replaced by the empty string before it is packed into the extras.
        if (payload == null) {
            payload = "";
        }
        // The event name and payload are packed into the builder's extras.
        builder.extras = StringConcat.concat("1$", name, "\\", payload).getBytes(Charset.forName("UTF-8"));
        EncodedEvent encoded = builder.build();
        return new Transport(set, encoded, this);
    }

    public TransportRuntime(RenderManager wallClock, RenderManager monotonicClock, EventStore eventStore, Uploader uploader, CallbackList callbackList) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.eventStore = eventStore;
        // Construction also submits a DeferredTaskRunnable to the callback list's executor, so
        // building the runtime starts that task.
        this.uploader = uploader;
        ((Executor) callbackList.executor).execute(new DeferredTaskRunnable(callbackList, 8));
    }
}
