/*
 * Executor base that builds each submitted task as a CallableTask2 through newTaskFor and returns
 * it cast to DeferrableSurfaceHolder. It can be closed in try-with-resources: close shuts it down
 * and blocks until the executor terminates.
 */
package unnamed;

import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;

public abstract class ClosableExecutorService extends AbstractExecutorService implements CloseableExecutorService, AutoCloseable {
   
   @Override
   public final void close() {
      // The common pool is left running, so close returns at once for it.
      if ((Object) this == ForkJoinPool.commonPool()) {
         return;
      }
      boolean terminated = isTerminated();
      if (terminated) {
         return;
      }
      shutdown();
      boolean interrupted = false;
      // Waits in one-day slices until terminated. The first interrupt escalates to shutdownNow;
      // later interrupts are ignored and the wait resumes.
      while (!terminated) {
         try {
            terminated = awaitTermination(1L, TimeUnit.DAYS);
         } catch (InterruptedException e) {
            if (!interrupted) {
               shutdownNow();
               interrupted = true;
            }
         }
      }
      // Restores the interrupt status the loop swallowed, so the caller can still see it.
      if (interrupted) {
         Thread.currentThread().interrupt();
      }
   }

   @Override
   public final Future submit(Callable callable) {
      return (DeferrableSurfaceHolder) super.submit(callable);
   }

   @Override
   public final Future submit(Runnable runnable) {
      return (DeferrableSurfaceHolder) super.submit(runnable);
   }

   @Override
   public final Future submit(Runnable runnable, Object obj) {
      return (DeferrableSurfaceHolder) super.submit(runnable, obj);
   }

   @Override
   public final RunnableFuture newTaskFor(Callable callable) {
      return new CallableTask2(callable);
   }

	@Override
	public final RunnableFuture newTaskFor(Runnable runnableFuture, Object t) {
		return new CallableTask2(Executors.callable(runnableFuture, t));
	}

	/**
	 * Same as submit(Callable), but typed so callers need no cast.
	 */
	public final DeferrableSurfaceHolder submitTask(Callable task) {
		return (DeferrableSurfaceHolder) super.submit(task);
	}
}
