/*
 * Holds two lists as a fixed pair of references, with each list stored as given.
 */
package unnamed;

import java.util.List;

public final class ListPair {
    public final List first;
    public final List second;

    public ListPair(
            final List first,
            final List second
    ) {
        this.first = first;
        this.second = second;
    }
}
