/*
 * Starts a repeating task on the scheduled executor held by executorHolder, using the delay,
 * interval and unit captured at construction, and returns the resulting ScheduledFuture. The task
 * is wrapped in an ExecutorRunnable together with the given FutureHolder.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class PeriodicScheduler implements TaskScheduler {
    public final ExecutorHolder executorHolder;
    public final Runnable task;
    public final long initialDelay;
    public final long interval;
    public final TimeUnit timeUnit;
    public final int kind;

    public PeriodicScheduler(ExecutorHolder executorHolder, Runnable task, long j, long j3, TimeUnit timeUnit, int kind) {
        this.kind = kind;
        this.executorHolder = executorHolder;
        this.task = task;
        this.initialDelay = j;
        this.interval = j3;
        this.timeUnit = timeUnit;
    }

    @Override
    public final ScheduledFuture schedule(FutureHolder futureHolder) {
        int kind = this.kind;
        Runnable task = this.task;
        ExecutorHolder executorHolder = this.executorHolder;
        // kind 0 schedules at a fixed rate with wrapper mode 0; any other kind uses a fixed delay
        // and wrapper mode 2. Example: with a 5-second interval and a 2-second run, fixed-rate
        // runs start 5 seconds apart, but fixed-delay runs start 7 seconds apart.
        switch (kind) {
            case 0:
                return executorHolder.scheduledExecutor.scheduleAtFixedRate(new ExecutorRunnable(executorHolder, task, futureHolder, 0), this.initialDelay, this.interval, this.timeUnit);
            default:
                return executorHolder.scheduledExecutor.scheduleWithFixedDelay(new ExecutorRunnable(executorHolder, task, futureHolder, 2), this.initialDelay, this.interval, this.timeUnit);
        }
    }
}
