/*
 * Callable holding three values and an index. Index 0 builds a SwitchingRunnable from a callable
 * and a holder, submits it to a DelegatingExecutor's delegate and returns what submit returns. Any
 * other index calls Processor.a with a list and a string.
 */
package unnamed;

import androidx.work.impl.Processor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class WorkerCallable implements Callable {

    public final int index;
    public final Object target;
    public final Object input;
    public final Object extra;

    public WorkerCallable(Object obj, Object obj2, Object obj3, int i) {
        this.index = i;
        this.target = obj;
        this.input = obj2;
        this.extra = obj3;
    }

    @Override
    public final Object call() {
        switch (this.index) {
            case 0:
                DelegatingExecutor executor = (DelegatingExecutor) this.target;
                Callable callable = (Callable) this.input;
                WrapperHolder holder = (WrapperHolder) this.extra;
                return executor.delegate.submit(new SwitchingRunnable(16, callable, holder));
            default:
                return Processor.a((Processor) this.target, (ArrayList) this.input, (String) this.extra);
        }
    }
}
