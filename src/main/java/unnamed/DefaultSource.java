/*
 * Concrete final subclass of BaseSource that adds no members of its own.
 */
package unnamed;

public final class DefaultSource extends BaseSource {}
