/*
 * Builds a new iterator over source on each call, choosing by type between a filtering wrapper and
 * a mapping wrapper. The source is read only when iteration starts, not at construction.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;

/**
 * Iterable that wraps the source's iterator, either filtering or mapping it depending on {@code type}.
 */
public final class LazyIterable extends BaseIterable {
    public final int type;
    public final Iterable source;
    public final Object argument;

    public LazyIterable(Iterable source, Object argument, int type) {
        this.type = type;
        this.source = source;
        this.argument = argument;
    }

    @Override
    public final Iterator iterator() {
        int type = this.type;
        Object argument = this.argument;
        Iterable source = this.source;
        switch (type) {
            case 0:
                {
                    Iterator iterator = source.iterator();
                    ElementFilter filter = (ElementFilter) argument;
                    // A source whose iterator is null fails here at once with
                    // NullPointerException, before the FilterIterator is built.
                    Objects.requireNonNull(iterator);
                    return new FilterIterator(iterator, filter);
                }
            default:
                {
                    // Any type other than 0 casts source to SourceList and argument to the d0
                    // mapper, so both must have exactly those types or a ClassCastException
                    // follows.
                    Iterator iterator = ((SourceList) source).iterator();
                    androidx.media3.transformer.d0 mapper = (androidx.media3.transformer.d0) argument;
                    return new MappingIterator(iterator, mapper);
                }
        }
    }
}
