/*
 * Presents the values stored under one key of an owner object as a live List and keeps the owner's
 * bookkeeping in step with every change. Each mutation adjusts the owner's counter t by the number
 * of elements added or removed. A change from empty to non-empty puts the backing collection into
 * the owner's map s under key, and a change that leaves it empty removes key. Reads first call
 * refreshIfEmpty, which re-fetches the collection from the map when this view's copy is empty.
 * Sublists keep the same key and link to an ancestor, and map updates and staleness checks go
 * through that ancestor.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class NestedValueList extends AbstractCollection implements List
{

    /**
     * Both fields hold the same owner; the index-based methods update the counter through this one
     * and the rest through multimap.
     */
    public final i0 listMultimap;
    public final i0 multimap;
    public final Object key;
    /**
     * Not final: refreshIfEmpty may swap in the collection currently stored in the map for key.
     */
    public Collection delegate;
    public final NestedValueList ancestor;
    /**
     * The ancestor's delegate as it was at construction, kept so refreshIfEmpty can tell when the
     * ancestor has switched to a different collection.
     */
    public final Collection ancestorDelegate;

    public NestedValueList(i0 owner, Object key, List delegate, NestedValueList ancestor)
    {
        super();
        listMultimap = owner;
        multimap = owner;
        this.key = key;
        this.delegate = delegate;
        this.ancestor = ancestor;
        ancestorDelegate = ancestor == null ? null : ancestor.delegate;
    }

    // Registra la colección en el mapa (a través de la raíz si es una sublista).
    public final void putIntoMap()
    {
        // Only the top list writes to the map, so a sublist defers to its ancestor, which stores
        // its whole delegate rather than the sublist's range.
        NestedValueList parent = ancestor;
        if (parent != null)
        {
            parent.putIntoMap();
            return;
        } else
        {
            multimap.s.put(key, delegate);
            return;
        }
    }

    @Override
    public final boolean add(Object element)
    {
        // Refreshing first makes an element added through a stale empty view land in the
        // collection the map already holds.
        refreshIfEmpty();
        // Taken before the add so that key is registered only on the empty-to-one transition; for
        // example, adding to an empty list raises t by 1 and puts key into the map.
        boolean wasEmpty = delegate.isEmpty();
        boolean added = delegate.add(element);
        if (added)
        {
            multimap.t = multimap.t + 1;
            if (wasEmpty)
            {
                putIntoMap();
                return added;
            }
        }
        return added;
    }

    @Override
    public final void add(int index, Object element)
    {
        refreshIfEmpty();
        boolean wasEmpty = delegate.isEmpty();
        ((List)delegate).add(index, element);
        // List.add(int, Object) returns nothing and throws on failure, so the counter is raised
        // unconditionally.
        listMultimap.t = listMultimap.t + 1;
        if (wasEmpty)
        {
            putIntoMap();
        }
    }

    @Override
    public final boolean addAll(int index, Collection collection)
    {
        // An empty input returns false at once, without refreshing or touching the delegate.
        if (collection.isEmpty())
        {
            return false;
        }
        // size() runs refreshIfEmpty, so the old size comes from the current collection.
        int oldSize = size();
        boolean changed = ((List)delegate).addAll(index, collection);
        if (changed)
        {
            boolean wasEmpty;
            if (oldSize == 0)
            {
                wasEmpty = true;
            } else
            {
                wasEmpty = false;
            }
            int newSize = delegate.size();
            i0 owner = listMultimap;
            // Counts only the actual growth: with 2 values present and 3 inserted, t rises by 5 -
            // 2 = 3.
            owner.t = (newSize - oldSize) + owner.t;
            if (wasEmpty)
            {
                putIntoMap();
                return changed;
            }
        }
        return changed;
    }

    @Override
    public final boolean addAll(Collection collection)
    {
        if (collection.isEmpty())
        {
            return false;
        }
        int oldSize = size();
        boolean changed = delegate.addAll(collection);
        if (changed)
        {
            boolean wasEmpty;
            if (oldSize == 0)
            {
                wasEmpty = true;
            } else
            {
                wasEmpty = false;
            }
            int newSize = delegate.size();
            multimap.t = (newSize - oldSize) + multimap.t;
            if (wasEmpty)
            {
                putIntoMap();
                return changed;
            }
        }
        return changed;
    }

    @Override
    public final void clear()
    {
        // size() refreshes first; an already empty list leaves the counter and the map untouched.
        int oldSize = size();
        if (oldSize != 0)
        {
            delegate.clear();
            // Subtracts the whole old size, so clearing 4 values lowers t by 4, and key is then
            // dropped because the collection is now empty.
            multimap.t = multimap.t - oldSize;
            removeIfEmpty();
        }
    }

    @Override
    public final boolean contains(Object element)
    {
        refreshIfEmpty();
        return delegate.contains(element);
    }

    @Override
    public final boolean containsAll(Collection collection)
    {
        refreshIfEmpty();
        return delegate.containsAll(collection);
    }

    // Recupera la colección del mapa si la actual está vacía; en una sublista comprueba que la lista padre no cambió.
    public final void refreshIfEmpty()
    {
        NestedValueList parent = ancestor;
        if (parent != null)
        {
            parent.refreshIfEmpty();
            // Identity check against the delegate captured at construction: if the ancestor has
            // taken up a different collection, this sublist is out of date, and
            // MultiEventDispatcher.throwConcurrentModification() is called.
            if (parent.delegate != ancestorDelegate)
            {
                MultiEventDispatcher.throwConcurrentModification();
                return;
            }
        } else
        if (delegate.isEmpty())
        {
            // A root view that became empty may have been replaced in the map by a fresh
            // collection added through another view; taking that collection keeps this view live.
            Object stored = multimap.s.get(key);
            if (stored != null)
            {
                delegate = (Collection)stored;
                return;
            }
        }
    }

    @Override
    public final boolean equals(Object other)
    {
        // For any other object, the result is whatever equals on the refreshed delegate returns.
        if (other == this)
        {
            return true;
        } else
        {
            refreshIfEmpty();
            return delegate.equals(other);
        }
    }

    // Quita la clave del mapa cuando la colección queda vacía.
    public final void removeIfEmpty()
    {
        // Removal, like insertion, is done by the top ancestor and only when its whole collection
        // is empty, so emptying a sublist range leaves key mapped while the rest of the list still
        // has values.
        NestedValueList parent = ancestor;
        if (parent != null)
        {
            parent.removeIfEmpty();
            return;
        }
        if (delegate.isEmpty())
        {
            multimap.s.remove(key);
            return;
        }
    }

    @Override
    public final Object get(int index)
    {
        refreshIfEmpty();
        return ((List)delegate).get(index);
    }

    @Override
    public final int hashCode()
    {
        refreshIfEmpty();
        return delegate.hashCode();
    }

    @Override
    public final int indexOf(Object element)
    {
        refreshIfEmpty();
        return ((List)delegate).indexOf(element);
    }

    @Override
    public final Iterator iterator()
    {
        refreshIfEmpty();
        return new MultimapIterator(this);
    }

    @Override
    public final int lastIndexOf(Object element)
    {
        refreshIfEmpty();
        return ((List)delegate).lastIndexOf(element);
    }

    @Override
    public final ListIterator listIterator()
    {
        refreshIfEmpty();
        return new NestedListIterator(this);
    }

    @Override
    public final ListIterator listIterator(int index)
    {
        refreshIfEmpty();
        return new NestedListIterator(this, index);
    }

    @Override
    public final Object remove(int index)
    {
        refreshIfEmpty();
        Object removed = ((List)delegate).remove(index);
        // List.remove(int) either returns an element or throws, so exactly one value is
        // subtracted, and removeIfEmpty then drops key if that was the last value.
        listMultimap.t = listMultimap.t - 1;
        removeIfEmpty();
        return removed;
    }

    @Override
    public final boolean remove(Object element)
    {
        refreshIfEmpty();
        boolean removed = delegate.remove(element);
        if (removed)
        {
            multimap.t = multimap.t - 1;
            removeIfEmpty();
        }
        return removed;
    }

    @Override
    public final boolean removeAll(Collection collection)
    {
        if (collection.isEmpty())
        {
            return false;
        }
        int oldSize = size();
        boolean changed = delegate.removeAll(collection);
        if (changed)
        {
            // The delta is zero or negative: 5 values with 2 removed gives 3 - 5 = -2 added to t.
            int delta = delegate.size() - oldSize;
            multimap.t = multimap.t + delta;
            removeIfEmpty();
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection collection)
    {
        // getClass() acts as a null check; unlike removeAll there is no empty-input shortcut,
        // because retaining against an empty collection removes every value.
        collection.getClass();
        int oldSize = size();
        boolean changed = delegate.retainAll(collection);
        if (changed)
        {
            int delta = delegate.size() - oldSize;
            multimap.t = multimap.t + delta;
            removeIfEmpty();
        }
        return changed;
    }

    @Override
    public final Object set(int index, Object element)
    {
        refreshIfEmpty();
        // set replaces a value in place, so neither the counter nor the map entry changes.
        return ((List)delegate).set(index, element);
    }

    @Override
    public final int size()
    {
        refreshIfEmpty();
        return delegate.size();
    }

    @Override
    public final List subList(int fromIndex, int toIndex)
    {
        refreshIfEmpty();
        List list = ((List)delegate).subList(fromIndex, toIndex);
        // A new sublist links to this list's ancestor, or to this list when it has none, so
        // calling subList on a sublist does not build a chain of ancestors.
        NestedValueList parent = ancestor;
        if (parent == null)
        {
            parent = this;
        }
        // The RandomAccess marker of the underlying range is kept by choosing the
        // RandomAccessNestedValueList variant.
        boolean randomAccess = list instanceof RandomAccess;
        i0 owner = listMultimap;
        Object listKey = key;
        if (randomAccess)
        {
            return new RandomAccessNestedValueList(owner, listKey, list, parent);
        }
        return new NestedValueList(owner, listKey, list, parent);
    }

    @Override
    public final String toString()
    {
        refreshIfEmpty();
        return delegate.toString();
    }
}
