/*
 * Predicate that accepts any object that is not null, checked through Objects.nonNull.
 */
package unnamed;

import java.util.Objects;
import java.util.function.Predicate;

public final class NonNullPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return Objects.nonNull(obj);
    }
}
