/*
 * Presents only the elements of a backing sorted set that pass a predicate: range views wrap the
 * matching backing range with the same predicate, and first and last search the backing set for
 * the nearest accepted element.
 */
package unnamed;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;

public final class FilteredSortedSet extends SortedSetDelegate implements SortedSet {
   @Override
   public final Comparator comparator() {
      return ((SortedSet)this.backingSet).comparator();
   }

   @Override
   public final Object first() {
      Iterator iterator = this.backingSet.iterator();
      iterator.getClass();
      ElementPredicate predicate = this.predicate;
      predicate.getClass();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         if (predicate.apply(element)) {
            return element;
         }
      }

      // Reached only when no element passed the predicate; the null below is returned only if this
      // call comes back without throwing.
      NoSuchElementThrower.raise();
      return null;
   }

   @Override
   public final SortedSet headSet(Object toElement) {
      return new FilteredSortedSet(((SortedSet)this.backingSet).headSet(toElement), this.predicate);
   }

   @Override
   public final Object last() {
      SortedSet remaining = (SortedSet)this.backingSet;

      // Takes the backing set's largest element and, on rejection, narrows to the head set below
      // it; if nothing matches, the head set empties and its last() throws NoSuchElementException.
      while(true) {
         Object element = remaining.last();
         if (this.predicate.apply(element)) {
            return element;
         }

         remaining = remaining.headSet(element);
      }
   }

   @Override
   public final SortedSet subSet(Object fromElement, Object toElement) {
      return new FilteredSortedSet(((SortedSet)this.backingSet).subSet(fromElement, toElement), this.predicate);
   }

   @Override
   public final SortedSet tailSet(Object fromElement) {
      return new FilteredSortedSet(((SortedSet)this.backingSet).tailSet(fromElement), this.predicate);
   }

   /**
    * The backing set must be a SortedSet, since comparator, headSet, last, subSet and tailSet all
    * cast it.
    */
   public FilteredSortedSet(Set set, ElementPredicate predicate) {
      super(set, predicate);
   }
}
