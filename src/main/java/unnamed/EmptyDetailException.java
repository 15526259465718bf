/*
 * A checked exception whose message constructor rejects an empty detail message through
 * Preconditions, while the no-argument constructor leaves it unset.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class EmptyDetailException extends Exception {
    public EmptyDetailException(String detailMessage) {
        super(detailMessage);
        Preconditions.checkNotEmpty(detailMessage, "Detail message must not be empty");
    }

    public EmptyDetailException() {
    }
}
