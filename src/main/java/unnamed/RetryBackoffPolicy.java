/*
 * Suspends a retry for a wait that grows exponentially with the attempt number, is capped by a
 * maximum, and is randomly shortened by jitter, all read from a BackoffConfig.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.random.Random;
import kotlin.time.Duration;
import kotlin.time.DurationUnit;

import kotlinx.coroutines.DelayKt;

public final class RetryBackoffPolicy implements BackoffStrategy {
    public final Random.Default random;
    public final BackoffConfig config;

    public static final ProtocolDispatcher SENTINEL = new ProtocolDispatcher(29);

    public RetryBackoffPolicy(BackoffConfig config) {
        this.config = config;
        this.random = Random.Default;
    }

    public final Object delayBeforeAttempt(int i, SuspendContinuation continuation) {
        // Attempts count from 1. Zero or a negative number is reported through ErrorLogger and
        // returns null without waiting.
        if (i <= 0) {
            ErrorLogger.report(FileNameFactory.format(i, "attempt was ", " but must be greater than 0"));
            return null;
        }
        BackoffConfig config = this.config;
        double milliseconds = Duration.getInWholeMilliseconds_impl(config.initialDelay);
        // Example: initialDelay 100 ms, multiplier 2 and attempt 3 give 100·2² = 400 ms, limited
        // by maxDelay. A jitter of 0.2 then removes a random fraction below 0.2, leaving more than
        // 320 ms and at most 400 ms.
        double min = Math.min(Math.pow(config.multiplier, (double) (i - 1)) * milliseconds, Duration.toDouble_impl(config.maxDelay, DurationUnit.MILLISECONDS));
        double d = config.jitter;
        long delayMillis = (long) ((1.0d - (d > 0.0d ? this.random.nextDouble(d) : 0.0d)) * min);
        Object delay = DelayKt.delay(delayMillis, continuation);
        return delay == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? delay : Unit.INSTANCE;
    }
}
