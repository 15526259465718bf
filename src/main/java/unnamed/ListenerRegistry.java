/*
 * Holds twenty-seven independent listener lists, each a CopyOnWriteArrayList created with the
 * registry and never replaced, since the fields are final. Copy-on-write lists let one thread
 * iterate a list while another adds or removes entries. Each change copies the backing array, and
 * an iteration sees the snapshot taken when it began, so removal during dispatch does not throw
 * ConcurrentModificationException. Copying makes every change cost time proportional to the list
 * size.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
    /**
     * The fields are public, so callers add, remove and iterate entries directly; the raw lists
     * accept any object and keep duplicates, so adding the same listener twice stores it twice.
     */
    public final CopyOnWriteArrayList listeners1 = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList listeners2 = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList listeners3 = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList listeners4 = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList listeners5 = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList listeners6 = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList listeners7 = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList listeners8 = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList listeners9 = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList listeners10 = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList listeners11 = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList listeners12 = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList listeners13 = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList listeners14 = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList listeners15 = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList listeners16 = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList listeners17 = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList listeners18 = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList listeners19 = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList listeners20 = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList listeners21 = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList listeners22 = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList listeners23 = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList listeners24 = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList listeners25 = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList listeners26 = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList listeners27 = new CopyOnWriteArrayList();
}
