/*
 * Implements the atomic field operations AppUtils declares for futures and listener nodes, using
 * five AtomicReferenceFieldUpdaters given by the caller: the owner thread and next link of a node,
 * and the listeners, state and value fields of a future. The three compare-and-set methods report
 * whether the swap happened, the two get methods swap in a sentinel and return what was there, and
 * the link and owner setters use lazySet.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ReferenceFieldUpdaterCas extends AppUtils {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater listenersUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    /**
     * Each updater must target the field type its method casts to, for example listenersUpdater a
     * ListenerNode field, or those casts fail at runtime.
     */
    public ReferenceFieldUpdaterCas(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater listenersUpdater, AtomicReferenceFieldUpdater stateUpdater, AtomicReferenceFieldUpdater valueUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.listenersUpdater = listenersUpdater;
        this.stateUpdater = stateUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override // unnamed.AppUtils
    public final boolean isEqualNode(FutureBase future, ListenerNode expect, ListenerNode update) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        // Retries while the field still equals expect, so false means another thread stored a
        // different value first.
        do {
            atomicReferenceFieldUpdater = this.listenersUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(future) == expect);
        return false;
    }

    @Override // unnamed.AppUtils
    public final boolean isEqualState(FutureBase future, CompletionState expect, CompletionState update) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.stateUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(future) == expect);
        return false;
    }

    @Override // unnamed.AppUtils
    public final boolean isEqualValue(FutureBase future, Object expect, Object update) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.valueUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(future) == expect);
        return false;
    }

    @Override // unnamed.AppUtils
    public final void linkNodes(ListenerNode node, ListenerNode next) {
        // lazySet is an ordered store without the full fence of a volatile write; other threads
        // may see the link only after a delay.
        this.nextUpdater.lazySet(node, next);
    }

    @Override // unnamed.AppUtils
    public final ListenerNode getNode(FutureBase task) {
        ListenerNode listenerNode = ListenerNode.SENTINEL;
        // Swapping in SENTINEL reads the listener chain and marks it taken in one step, so a later
        // call returns the sentinel rather than the same chain.
        return (ListenerNode) this.listenersUpdater.getAndSet(task, listenerNode);
    }

    @Override // unnamed.AppUtils
    public final CompletionState getState(FutureBase task) {
        CompletionState sentinel = CompletionState.SENTINEL;
        // Same read-and-mark pattern as getNode, applied to the state field.
        return (CompletionState) this.stateUpdater.getAndSet(task, sentinel);
    }

    @Override // unnamed.AppUtils
    public final void setOwner(ListenerNode listener, Thread owner) {
        this.threadUpdater.lazySet(listener, owner);
    }
}
