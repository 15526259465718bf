/*
 * One class fills several roles by reusing five untyped fields, and each method casts them to the
 * types its role needs. An instance therefore works only with the methods that match how it was
 * filled. fromPreferences fills the fields as a string queue restored from SharedPreferences. send
 * reads them as a transport host, delivery context, transport name, payload transformer and
 * encoding, and schedules one event. emit reads them as a log record's message, level, cause,
 * target logger and lazy payload map, and logs that record.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TopicOperationQueue implements LogEmitter, LogEventBuilder {
    /**
     * Preference key under which all queued operations are stored as one delimited string.
     */
    private static final String PREF_KEY = "topic_operation_queue";
    /**
     * Separator between operations inside that stored string.
     */
    private static final String DELIMITER = ",";

    /**
     * Holds the preference key, the transport name used by send, or the message Function0 used by
     * emit.
     */
    public Object name;
    /**
     * Holds the delimiter, the payload transformer used by send, or the Throwable cause that
     * setCause stores for emit.
     */
    public Object detail;
    /**
     * Holds the SharedPreferences, the DeliveryContext used by send, or the logger target used by
     * emit.
     */
    public Object target;
    /**
     * Holds the ArrayDeque of operations, the PayloadEncoding, the LogLevel, or the AppInstance
     * read by isInstallationIdEnabled.
     */
    public Object state;
    /**
     * Holds the executor, the TransportHost used by send, or the Lazy payload map used by emit and
     * putPayload.
     */
    public Object host;

    public static TopicOperationQueue fromPreferences(SharedPreferences store, ScheduledThreadPoolExecutor executor) {
        TopicOperationQueue queue = new TopicOperationQueue();
        queue.state = new ArrayDeque<>();
        queue.target = store;
        queue.name = PREF_KEY;
        queue.detail = DELIMITER;
        queue.host = executor;
        // The deque is locked while it is cleared and refilled, so any code that also synchronizes
        // on it never sees it half built.
        synchronized ((ArrayDeque) queue.state) {
            ((ArrayDeque) queue.state).clear();
            // A missing key gives the empty default, and that leaves the queue empty.
            String storedOperations = ((SharedPreferences) queue.target).getString((String) queue.name, "");
            // A stored string without the delimiter is ignored even if it isn't empty: "a" loads
            // nothing, while "a," loads the single operation a.
            if (!TextUtils.isEmpty(storedOperations) && storedOperations.contains((String) queue.detail)) {
                // Limit -1 keeps trailing empty pieces, so "a,,b," splits into a, empty, b, empty;
                // the empty pieces are skipped below, leaving a then b in order.
                String[] ops = storedOperations.split((String) queue.detail, -1);
                if (ops.length == 0) {
                    Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
                }
                for (String op : ops) {
                    if (!TextUtils.isEmpty(op)) {
                        ((ArrayDeque) queue.state).add(op);
                    }
                }
            }
        }
        return queue;
    }

    @Override
    public void setCause(Throwable cause) {
        // Overwrites detail, which emit later reads as the cause passed to the log call.
        this.detail = cause;
    }

    /**
     * Getting the Lazy's value builds the map on first use; putting a key that is already present
     * replaces its earlier value.
     */
    @Override
    public void putPayload(Object value, String key) {
        ((Map) ((Lazy) this.host).getValue()).put(key, value);
    }

    /**
     * Returns the manifest meta-data boolean firebase_messaging_installation_id_enabled. The
     * result is false when the package manager is null, there is no meta-data, the key is missing,
     * or the package lookup fails.
     */
    public boolean isInstallationIdEnabled() {
        AppInstance app = (AppInstance) this.state;
        app.ensureAlive();
        Context context = app.context;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                BaseBundle metaData = applicationInfo.metaData;
                if (metaData != null && metaData.containsKey("firebase_messaging_installation_id_enabled")) {
                    return applicationInfo.metaData.getBoolean("firebase_messaging_installation_id_enabled");
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // an unknown package counts as disabled
        }
        return false;
    }

    /**
     * Combines the backend name and extras from target with the record's priority into a new
     * delivery context, wraps the transformed payload and two timestamps into an event, and hands
     * a ScheduleTask to the scheduler's executor. A null backend name or priority stops before any
     * event is built.
     */
    public void send(EventRecord record) {
        IndexedCallback callback = new IndexedCallback(28);
        TransportHost transportHost = (TransportHost) this.host;
        DeliveryContext context = (DeliveryContext) this.target;
        String transportName = (String) this.name;
        PayloadTransformer transformer = (PayloadTransformer) this.detail;
        PayloadEncoding encoding = (PayloadEncoding) this.state;
        DeliveryScheduler scheduler = transportHost.scheduler;
        DeliveryPriority priority = record.priority;
        DeliveryContextBuilder builder = DeliveryContexts.builder();
        String backendName = context.backendName;
        if (backendName != null) {
            builder.backendName = backendName;
            if (priority != null) {
                builder.priority = priority;
                builder.extras = context.extras;
                DeliveryContext builtContext = builder.build();
                EventBuilder eventBuilder = new EventBuilder(0);
                eventBuilder.metadata = new HashMap<>();
                // Both timestamps are taken from the host's two clocks when send runs, not when
                // the scheduled task later executes.
                eventBuilder.eventMillis = transportHost.eventClock.getTime();
                eventBuilder.uptimeMillis = transportHost.uptimeClock.getTime();
                eventBuilder.transportName = transportName;
                // The transformer turns the record's payload into bytes, which are tagged with the
                // encoding held in state.
                eventBuilder.payload = new EncodedPayload(encoding, (byte[]) transformer.apply(record.payload));
                eventBuilder.code = null;
                PreparedEvent event = eventBuilder.build();
                // The task carries the scheduler, the new context, the callback and the event;
                // when it runs depends on the executor.
                scheduler.executor.execute(new ScheduleTask(scheduler, builtContext, callback, event));
                return;
            }
            // Reached when priority is null after the backend name check has passed; nothing is
            // scheduled.
            MissingValueReporter.fail("Null priority");
            return;
        }
        MissingValueReporter.fail("Null backendName");
    }

    @Override
    public void emit() {
        Lazy payload = (Lazy) this.host;
        LoggerTarget logger = (LoggerTarget) this.target;
        Function0 message = (Function0) this.name;
        // Without a message nothing is logged, and FailureReporter.fail is called instead.
        if (message != null) {
            LogLevel level = (LogLevel) this.state;
            Function2 function;
            switch (level) {
                case Error:
                    function = new LevelDispatch(logger, 0);
                    break;
                case Warning:
                    function = new LevelDispatch(logger, 1);
                    break;
                case Info:
                    function = new LevelDispatch(logger, 2);
                    break;
                case Debug:
                    function = new LevelDispatch(logger, 3);
                    break;
                case Trace:
                    function = new LevelDispatch(logger, 4);
                    break;
                default:
                    // Any other level reports no match and logs nothing.
                    WhenBranches.noMatch();
                    return;
            }
            // Reading the payload builds the Lazy map; an empty map skips all context-map work and
            // logs directly.
            if (!((Map) payload.getValue()).isEmpty()) {
                ContextMapAdapter adapter = ContextMapHolder.adapter;
                if (adapter != null) {
                    // the payload goes into the context map only while the record is logged
                    Map previous = adapter.copyContextMap();
                    try {
                        for (Map.Entry entry : (Set<Map.Entry>) ((Map) payload.getValue()).entrySet()) {
                            String key = (String) entry.getKey();
                            // Values are stored as their toString form, so a null value throws
                            // NullPointerException here and the catch restores the earlier map.
                            String value = entry.getValue().toString();
                            // A null key aborts before the log call, and the catch below still
                            // puts the earlier map back.
                            if (key == null) {
                                throw new IllegalArgumentException("key parameter cannot be null");
                            }
                            // The adapter is looked up again for each entry rather than reused
                            // from the check above.
                            ContextMapAdapter current = ContextMapHolder.adapter;
                            if (current == null) {
                                throw new IllegalStateException("MDCAdapter cannot be null. See also http://www.slf4j.org/codes.html#null_MDCA");
                            }
                            current.put(key, value);
                        }
                        function.invoke((Throwable) this.detail, message);
                    } catch (Throwable error) {
                        if (previous == null) {
                            ContextMapAdapter current = ContextMapHolder.adapter;
                            if (current == null) {
                                IndexedCallback.fail("MDCAdapter cannot be null. See also http://www.slf4j.org/codes.html#null_MDCA");
                                return;
                            }
                            current.clear();
                        } else {
                            ContextMapAdapter current = ContextMapHolder.adapter;
                            if (current == null) {
                                IndexedCallback.fail("MDCAdapter cannot be null. See also http://www.slf4j.org/codes.html#null_MDCA");
                                return;
                            }
                            current.setContextMap(previous);
                        }
                        throw error;
                    }
                    // The success path does the same as the catch: with no earlier map the map is
                    // cleared, otherwise the earlier map is put back.
                    if (previous == null) {
                        ContextMapAdapter current = ContextMapHolder.adapter;
                        if (current != null) {
                            current.clear();
                            return;
                        }
                        IndexedCallback.fail("MDCAdapter cannot be null. See also http://www.slf4j.org/codes.html#null_MDCA");
                        return;
                    }
                    ContextMapAdapter current = ContextMapHolder.adapter;
                    if (current != null) {
                        current.setContextMap(previous);
                        return;
                    }
                    IndexedCallback.fail("MDCAdapter cannot be null. See also http://www.slf4j.org/codes.html#null_MDCA");
                    return;
                }
                // With a non-empty payload and no adapter installed, the record isn't logged at
                // all.
                IndexedCallback.fail("MDCAdapter cannot be null. See also http://www.slf4j.org/codes.html#null_MDCA");
                return;
            }
            function.invoke((Throwable) this.detail, message);
            return;
        }
        FailureReporter.fail("no message provided to LogRecordBuilder");
    }

    /**
     * Replaces host, which the other methods cast to their own types when they read it.
     */
    public void setHost(HostBinding host) {
        this.host = host;
    }

    @Override
    public void setMessage(Function0 message) {
        // Stores the message that emit requires; while it is null, emit reports a failure instead
        // of logging.
        this.name = message;
    }

    /**
     * Replaces target, which send reads as the DeliveryContext and emit reads as the logger.
     */
    public void setTarget(TargetBinding target) {
        this.target = target;
    }
}
