/*
 * Marker interface that gives a javax.inject Provider its own type without adding any methods.
 */
package unnamed;

import javax.inject.Provider;

public interface TypedProvider extends Provider {
}
