/*
 * One iterator class with three modes, chosen by the constructor and stored in c. Mode 0 walks the
 * entries of an o0's map and returns o0.f of each entry. Mode 1 walks entries from an iterator
 * supplied with a p0 and returns their keys. Mode 2 walks a w0's collection and, before each step,
 * checks that the owner still holds the collection it started on. Removal in every mode keeps a
 * shared counter t in step by subtracting the elements it removes.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class n0 implements Iterator {
    public final int c;
    public final Object r;
    public final Iterator e;
    /**
     * Holds what remove needs: the last value collection in mode 0, the last entry in mode 1, and
     * in mode 2 the collection seen at construction.
     */
    public Object n;

    public n0(w0 owner) {
        c = 2;
        this.r = owner;
        Collection values = owner.e;
        n = values;
        this.e = values instanceof List ? ((List) values).listIterator() : values.iterator();
    }

    // Checks that the owner still holds the collection this iterator started on.
    public void a() {
        w0 owner = (w0) r;
        owner.b();
        // The comparison is by identity, not equals, so a replaced collection with equal contents
        // still counts as changed.
        if (owner.e == (Collection) n) {
            return;
        }
        b9.g();
    }

    @Override
    public final boolean hasNext() {
        switch (c) {
            case 0:
                return e.hasNext();
            case 1:
                return e.hasNext();
            default:
                a();
                return e.hasNext();
        }
    }

    @Override
    public final Object next() {
        int kind = this.c;
        Iterator iterator = this.e;
        switch (kind) {
            case 0:
                {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    n = (Collection) entry.getValue();
                    return ((o0) r).f(entry);
                }
            case 1:
                {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    n = entry;
                    return entry.getKey();
                }
            default:
                a();
                return iterator.next();
        }
    }

    @Override
    public final void remove() {
        int kind = this.c;
        Object owner = this.r;
        Iterator iterator = this.e;
        switch (kind) {
            case 0:
                {
                    // n is set to null after each removal, so a second remove without an
                    // intervening next fails this condition.
                    np.q((Collection) this.n != null, "no calls to next() since the last call to remove()");
                    iterator.remove();
                    i0 map = ((o0) owner).r;
                    int size = ((Collection) this.n).size();
                    // The whole value collection counts toward t. For example, removing a key
                    // mapped to three values lowers t by 3 before the collection is cleared.
                    map.t -= size;
                    ((Collection) this.n).clear();
                    this.n = null;
                    return;
                }
            case 1:
                {
                    np.q((Map.Entry) this.n != null, "no calls to next() since the last call to remove()");
                    Collection value = (Collection) ((Map.Entry) this.n).getValue();
                    iterator.remove();
                    i0 map = ((p0) owner).n;
                    int size = value.size();
                    map.t -= size;
                    value.clear();
                    this.n = null;
                    return;
                }
            default:
                {
                    iterator.remove();
                    w0 values = (w0) owner;
                    // Mode 2 removes one element, so t drops by exactly one.
                    values.s.t--;
                    values.c();
                    return;
                }
        }
    }

    public n0(w0 owner, ListIterator iterator) {
        c = 2;
        this.r = owner;
        n = owner.e;
        this.e = iterator;
    }

    public n0(p0 owner, Iterator iterator) {
        c = 1;
        this.e = iterator;
        this.r = owner;
    }

    public n0(o0 owner) {
        c = 0;
        this.r = owner;
        e = owner.n.entrySet().iterator();
    }
}
