/*
 * Two-value enum telling an application scope apart from a system scope.
 */
package unnamed;

public enum ApplicationScope {
    APPLICATION,
    SYSTEM
}
