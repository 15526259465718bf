/*
 * Stores non-overlapping ranges with values in a TreeMap keyed by lower bound, so a lookup is one
 * floor search plus a containment check. put trims or splits every stored range the new one
 * overlaps before inserting it, which keeps the entries disjoint. Equality and hashing go through
 * the ranges-to-values view, not the raw tree.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Map of disjoint ranges to values, keyed by each range's lower bound.
 */
public final class RangeTreeMap {
    public final TreeMap entriesByLowerBound = new TreeMap<>();

    public final Map asMapOfRanges() {
        return new RangeMapView(this, (Collection) entriesByLowerBound.values());
    }

    public final Map.Entry getEntry(Long key) {
        // Wraps the key as a bound so that floorEntry returns the stored range with the greatest
        // lower bound not above it. That candidate can still end before the key, which is why its
        // range is checked next and null is returned on a miss.
        ValueBound bound = new ValueBound(key, 2);
        Map.Entry entry = entriesByLowerBound.floorEntry(bound);
        if (entry != null) {
            ValueRange range = ((RangeEntry) entry.getValue()).range;
            if (range.lower.isLessThan(key) && !range.upper.isLessThan(key)) {
                return (Map.Entry) entry.getValue();
            }
        }
        return null;
    }

    public final void put(ValueRange range, Object value) {
        Bound lower = range.lower;
        Bound upper = range.upper;
        // Ranges whose lower and upper bounds are equal are ignored entirely; a null value is
        // rejected only for non-empty ranges.
        if (!lower.equals(upper)) {
            Objects.requireNonNull(value);
            TreeMap entries = this.entriesByLowerBound;
            // Cut back the entry that starts below the new range and overlaps it.
            Map.Entry below = entries.lowerEntry(lower);
            if (below != null) {
                ValueRange belowRange = ((RangeEntry) below.getValue()).range;
                Bound belowUpper = belowRange.upper;
                // Example: with 0..10 stored and 3..5 put, 0..10 reaches past 3, so 5..10 is added
                // at key 5 and the entry at key 0 is replaced by 0..3.
                if (belowUpper.compareWith(lower) > 0) {
                    if (belowUpper.compareWith(upper) > 0) {
                        putRangeMapEntry(upper, belowUpper, ((RangeEntry) below.getValue()).value);
                    }
                    putRangeMapEntry(belowRange.lower, lower, ((RangeEntry) below.getValue()).value);
                }
            }
            // Keep the part of the last overlapping entry that reaches past the new range.
            Map.Entry last = entries.lowerEntry(upper);
            if (last != null) {
                RangeEntry lastEntry = (RangeEntry) last.getValue();
                if (lastEntry.range.upper.compareWith(upper) > 0) {
                    putRangeMapEntry(upper, lastEntry.range.upper, ((RangeEntry) last.getValue()).value);
                }
            }
            // Clears keys from lower up to but not including upper, which removes every stored
            // piece inside the new range. The split-off piece keyed at upper survives because
            // subMap excludes its upper end.
            entries.subMap(lower, upper).clear();
            entries.put(lower, new RangeEntry(range, value));
        }
    }

    public final void putRangeMapEntry(Bound lower, Bound upper, Object value) {
        // Overwrites any entry already keyed at the same lower bound.
        RangeEntry entry = new RangeEntry(new ValueRange(lower, upper), value);
        entriesByLowerBound.put(lower, entry);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof RangeTreeMap) {
            RangeTreeMap other = (RangeTreeMap) o;
            Map map = asMapOfRanges();
            Map otherMap = other.asMapOfRanges();
            // Compares the range views, and hashCode uses the same view, so maps that are equal
            // also hash alike.
            return ((AbstractMap) map).equals(otherMap);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ((AbstractMap) asMapOfRanges()).hashCode();
    }

    @Override
    public final String toString() {
        return entriesByLowerBound.values().toString();
    }
}
