/*
 * A Runnable that, when run, passes its stored AWSIdentifyOperation to one of four static methods
 * on that class, picked by the selector fixed at construction.
 */
package unnamed;

import com.amplifyframework.predictions.aws.operation.AWSIdentifyOperation;

public final class IdentifyOperationTask implements Runnable {
    public final int selector;
    public final AWSIdentifyOperation operation;

    public IdentifyOperationTask(AWSIdentifyOperation aWSIdentifyOperation, int i) {
        this.selector = i;
        this.operation = aWSIdentifyOperation;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.selector;
        AWSIdentifyOperation aWSIdentifyOperation = this.operation;
        switch (i) {
            case 0:
                AWSIdentifyOperation.d(aWSIdentifyOperation);
                return;
            case 1:
                AWSIdentifyOperation.b(aWSIdentifyOperation);
                return;
            case 2:
                AWSIdentifyOperation.a(aWSIdentifyOperation);
                return;
            // Any selector other than 0, 1 or 2, including a negative one, runs this fourth path.
            default:
                AWSIdentifyOperation.c(aWSIdentifyOperation);
                return;
        }
    }
}
