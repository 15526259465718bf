/*
 * Gives every subclass a list-style toString built from its own iterator: elements a, b, c print
 * as [a, b, c], and an empty iterable prints [].
 */
package unnamed;

import java.util.Iterator;

public abstract class IterableStringBase implements Iterable {
   @Override
   public final String toString() {
      Iterator iterator = this.iterator();
      StringBuilder builder = new StringBuilder("[");
      int first = 1;

      while(iterator.hasNext()) {
         if (first == 0) {
            builder.append(", ");
         }

         builder.append(iterator.next());
         first = 0;
      }

      return builder.append(']').toString();
   }
}
