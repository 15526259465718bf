/*
 * An iterable whose iterator() wraps one of two sources in a fresh StatefulIterator that starts in
 * the INITIAL state. Variant 0 sends a LazyIterable's iterator through a TransformingIterator; any
 * other variant walks an Iterable array by index.
 */
package unnamed;

import java.util.Iterator;

public final class IterableSequence extends IterableStringBase {

    public final int variant;

    public final Object source;

    public IterableSequence(Object obj, int i) {
        this.variant = i;
        this.source = obj;
    }

    @Override
    public final Iterator iterator() {
        int i = this.variant;
        Object obj = this.source;
        switch (i) {
            case 0:
                Iterator iterator = ((LazyIterable) obj).iterator();
                IntFactory intFactory = new IntFactory(12);
                TransformingIterator transformingIterator = new TransformingIterator(iterator, intFactory);
                StatefulIterator statefulIterator = new StatefulIterator();
                // Each call sets up its own StatefulIterator, so every iterator() call starts an
                // independent pass from the beginning.
                statefulIterator.state = IteratorState.INITIAL;
                statefulIterator.delegate = transformingIterator;
                return statefulIterator;
            default:
                // The source is cast to Iterable[], and a non-array source throws
                // ClassCastException; only this object and the array length go to
                // IterableArrayIterator.
                IterableArrayIterator arrayIterator = new IterableArrayIterator(this, ((Iterable[]) obj).length);
                StatefulIterator statefulIterator2 = new StatefulIterator();
                statefulIterator2.state = IteratorState.INITIAL;
                statefulIterator2.delegate = arrayIterator;
                return statefulIterator2;
        }
    }
}
