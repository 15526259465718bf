/*
 * Links a combined future to a CombinedTask: once onAllCompleted runs, the task is submitted to
 * its own executor, an interrupt is forwarded to it, and release drops the inputs and, after the
 * output is done, the task as well.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionException;

public final class ExecutorFutureTask extends StateHolder
{

    /**
     * Assigned after construction and cleared on release once the output is done, so every use
     * reads it once into a local and checks it for null.
     */
    public CombinedTask task;

    public ExecutorFutureTask(rb1 futures, boolean failOnError, boolean collectResults)
    {
        super(futures, failOnError, collectResults);
    }

    @Override
    public final void interruptTask()
    {
        CombinedTask currentTask = task;
        if (currentTask != null)
        {
            currentTask.interrupt();
        }
    }

    /**
     * Individual input values are ignored; nothing is stored per index.
     */
    @Override
    public final void collectValue(int index, Object value) {}

    @Override
    public final void onAllCompleted()
    {
        CombinedTask currentTask = task;
        if (currentTask != null)
        {
            try
            {
                // A rejected submission is reported as a failure on the task's owner instead of
                // being thrown back to the caller.
                currentTask.executor.execute(currentTask);
            }
            catch (RejectedExecutionException rejectedexecutionexception)
            {
                currentTask.owner.setFailure(rejectedexecutionexception);
            }
        }
    }

    @Override
    public final void release(StateScope scope)
    {
        // getClass() acts as a null check, throwing NullPointerException for a null scope before
        // any field is cleared.
        scope.getClass();
        inputs = null;
        // La tarea solo se suelta cuando el resultado ya está fijado.
        if (scope == StateScope.OUTPUT_FUTURE_DONE)
        {
            task = null;
        }
    }
}
