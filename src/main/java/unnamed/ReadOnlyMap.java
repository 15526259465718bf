/*
 * Base class for read-only maps. Every mutator throws UnsupportedOperationException, and lookups
 * go through the subclass's get. The entry, key and value views come from subclass factories and
 * are cached on first use. copyOf reuses an unsorted read-only map that is not partial, and
 * otherwise copies the entries into a builder. equals and toString go to shared helpers, and
 * hashCode is computed over the entry set.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

public abstract class ReadOnlyMap implements Map, Serializable {
   /**
    * One shared zero-length array that can serve wherever an empty entry array is needed.
    */
   public static final Map.Entry[] EMPTY_ENTRIES = new Map.Entry[0];
   /**
    * Transient, so the cached views are not serialized; after deserialization they are rebuilt
    * lazily on first access.
    */
   public transient ReadOnlySet entrySetView;
   public transient ReadOnlySet keySetView;
   public transient ReadOnlyCollection valuesView;

   public static ReadOnlyMap copyOf(Map map) {
      // an unsorted read-only map that is not partial can be shared as it is
      if (map instanceof ReadOnlyMap && !(map instanceof SortedMap)) {
         ReadOnlyMap readOnlyMap = (ReadOnlyMap)map;
         if (!readOnlyMap.isPartial()) {
            return readOnlyMap;
         }
      }

      // The builder is sized from the entry count, so a three-entry map gives a capacity of 3.
      Collection entries = (Collection)(map.entrySet());
      int capacity;
      if (entries instanceof Collection) {
         capacity = ((Collection)entries).size();
      } else {
         capacity = 4;
      }

      ImmutableMapBuilder builder = new ImmutableMapBuilder(capacity);
      builder.putAll(entries);
      return builder.build(true);
   }

   @Override
   public final void clear() {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean containsKey(Object key) {
      // Presence is judged by a non-null result from get, so a key mapped to null would count as
      // absent.
      return this.get(key) != null;
   }

   @Override
   public final boolean containsValue(Object value) {
      // The first call builds the values view and then scans it for the value.
      return this.getValuesView().contains(value);
   }

   @Override
   public Set entrySet() {
      return this.getEntrySetView();
   }

   @Override
   public final boolean equals(Object other) {
      return JsonToken.mapEquals(this, other);
   }

   @Override
   public final Object getOrDefault(Object key, Object defaultValue) {
      Object value = this.get(key);
      // The default is returned only when get yields null.
      if (!(value == null)) {
         defaultValue = value;
      }

      return defaultValue;
   }

   @Override
   public final int hashCode() {
      return CacheStore.hashCodeOf(this.getEntrySetView());
   }

   @Override
   public final boolean isEmpty() {
      boolean empty;
      if (this.size() == 0) {
         empty = true;
      } else {
         empty = false;
      }

      return empty;
   }

   /**
    * copyOf makes a fresh copy of any read-only map that reports true here.
    */
   public abstract boolean isPartial();

   @Override
   public Set keySet() {
      return this.getKeySetView();
   }

   @Override
   public final Object put(Object key, Object value) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void putAll(Map map) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final Object remove(Object key) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final String toString() {
      return JsonToken.mapToString(this);
   }

   @Override
   public Collection values() {
      return this.getValuesView();
   }

   public abstract ReadOnlySet createEntrySet();

   @Override
   public abstract Object get(Object key);

   public abstract ReadOnlySet createKeySet();

   public abstract ReadOnlyCollection createValues();

   /**
    * The first call creates the view through the subclass factory, and later calls return the same
    * cached object.
    */
   public ReadOnlySet getEntrySetView() {
      ReadOnlySet cached = this.entrySetView;
      ReadOnlySet view = cached;
      if (cached == null) {
         view = this.createEntrySet();
         this.entrySetView = view;
      }

      return view;
   }

   public ReadOnlySet getKeySetView() {
      ReadOnlySet cached = this.keySetView;
      ReadOnlySet view = cached;
      if (cached == null) {
         view = this.createKeySet();
         this.keySetView = view;
      }

      return view;
   }

   /**
    * Follows the same lazy pattern as the entry and key views, filling valuesView once.
    */
   public ReadOnlyCollection getValuesView() {
      ReadOnlyCollection cached = this.valuesView;
      ReadOnlyCollection view = cached;
      if (cached == null) {
         view = this.createValues();
         this.valuesView = view;
      }

      return view;
   }
}
