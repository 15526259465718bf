/*
 * Sets up a tracing context that tags its baggage with a fresh run id when constructed, and later
 * stamps records with the current config value before dispatching them.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.random.Random;

public final class Tracker {
    public final GestureConfig context;
    public final Extras baggage;
    public final TraceSampler sampler;
    public final TraceLimits limits;
    public final TraceClock clock;
    public final TopicOperationQueue spanProcessor;
    public final ArrayList records;

    public Tracker(GestureConfig context, Extras baggage, TraceSampler sampler, TraceLimits limits, TraceClock clock, TopicOperationQueue spanProcessor) {
        this.context = context;
        this.baggage = baggage;
        this.sampler = sampler;
        this.limits = limits;
        this.clock = clock;
        this.spanProcessor = spanProcessor;
        BaggageKey key = BaggageKeys.RUN_ID;
        // random id with fixed bits forced into both halves
        Random.Default random = UniqueId.RANDOM;
        // Clearing the mask bits with & ~MASK before OR-ing in the fixed bits leaves those
        // positions holding exactly the fixed pattern whatever the random draw.
        long high = random.nextLong() & ~UniqueId.HIGH_MASK | UniqueId.HIGH_BITS;
        long low = random.nextLong() & ~UniqueId.LOW_MASK | UniqueId.LOW_BITS;
        baggage.put(key, new UniqueId(high, low).text);
        this.records = new ArrayList();
    }

    public final void dispatchAfter(TraceRecord record) {
        GestureConfig context = this.context;
        // The config is read at dispatch time rather than cached, so each record carries the value
        // current when it is dispatched.
        record.configValue = ((ConfigSource)context.configSource).getConfig().value;
        ((RecordDispatcher)context.dispatcher).dispatch(record, DispatchPhase.After);
    }
}
