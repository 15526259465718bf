/*
 * When run, wraps its task and token in an ExecutorTask and hands that to the holder's executor,
 * so the task runs wherever and whenever that executor runs it.
 */
package unnamed;

public final class ExecutorRunnable implements Runnable {
    public final int mode;
    public final ExecutorHolder holder;
    public final Runnable task;
    public final WrapperHolder token;

    public ExecutorRunnable(ExecutorHolder executorHolder, Runnable runnable, WrapperHolder wrapperHolder, int i) {
        this.mode = i;
        this.holder = executorHolder;
        this.task = runnable;
        this.token = wrapperHolder;
    }

    @Override
    public final void run() {
        int i = this.mode;
        WrapperHolder wrapperHolder = this.token;
        Runnable runnable = this.task;
        ExecutorHolder executorHolder = this.holder;
        // The mode maps to the ExecutorTask variant, but not one to one: 0 gives 0, 1 gives 2, and
        // any other value gives 1.
        switch (i) {
            case 0:
                executorHolder.executor.execute(new ExecutorTask(runnable, wrapperHolder, 0));
                return;
            case 1:
                executorHolder.executor.execute(new ExecutorTask(runnable, wrapperHolder, 2));
                return;
            default:
                executorHolder.executor.execute(new ExecutorTask(runnable, wrapperHolder, 1));
                return;
        }
    }
}
