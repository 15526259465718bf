/*
 * Resolver variant whose lookup maps any key object to a list.
 */
package unnamed;

import java.util.List;

public interface ListResolver extends Resolver {
    List get(Object obj);
}
