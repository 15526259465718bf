/*
 * Takes a WrapperHolder and returns the ScheduledFuture for the task it schedules.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public interface TaskScheduler {
    ScheduledFuture schedule(WrapperHolder wrapperHolder);
}
