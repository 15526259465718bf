/*
 * Throttles suspending callers with a token bucket whose refill rate and capacity are reset by
 * updateRate from the estimator's base value and the controller's suggestion. Both public calls
 * run under one mutex, and each calls refill first so elapsed time is credited at the rate in
 * force before any change. Until updateRate runs, rate and capacity are zero, so acquire never
 * waits and tokens stay at zero.
 */
package unnamed

import kotlin.math.min
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@OptIn(ExperimentalTime::class)
class AdaptiveThrottle(
    val config: RateConfig,
) : Throttle {

    val timeSource = TimeSource.Monotonic
    val estimator = RateEstimator(config, timeSource)
    val controller = RateController(config, timeSource)
    val mutex = Mutex()

    var refillRate: Double = 0.0
    var maxTokens: Double = 0.0
    var tokens: Double = 0.0
    var lastRefill: TimeMark? = null

    // Token bucket: waits for the missing tokens when the bucket runs short
    override suspend fun acquire(cost: Int) {
        mutex.withLock {
            if (!controller.enabled) return
            refill()
            if (cost <= tokens) {
                tokens -= cost
            } else {
                if (refillRate > 0.0) {
                    // For example, cost 5, tokens 2 and rate 1.5 per second give a 2 second wait,
                    // with the mutex still held.
                    val waitSeconds = (cost - tokens) / refillRate
                    delay(waitSeconds.toDuration(DurationUnit.SECONDS))
                }
                // The tokens earned during the wait pay for this call, so the bucket restarts
                // empty from now.
                tokens = 0.0
                lastRefill = timeSource.markNow()
            }
        }
    }

    override suspend fun updateRate(sample: RateSample) {
        mutex.withLock {
            val base = estimator.estimate()
            val suggested = controller.adjust(sample, base, refillRate)
            // With suggested 50 and base 20 the cap gives 40; the floors at minRate and burst then
            // apply.
            val capped = minOf(suggested, base * 2.0)
            refill()
            refillRate = maxOf(capped, config.minRate)
            maxTokens = maxOf(capped, config.burst.toDouble())
            tokens = minOf(tokens, maxTokens)
        }
    }

    fun refill() {
        // The first call only starts the clock and adds no tokens.
        lastRefill?.let {
            val deltaSeconds = it.elapsedNow().toDouble(DurationUnit.SECONDS)
            tokens = min(maxTokens, tokens + refillRate * deltaSeconds)
        }
        lastRefill = timeSource.markNow()
    }

    companion object {
        @JvmField
        val DEFAULT_STATE = ThrottleState(11)
    }
}
