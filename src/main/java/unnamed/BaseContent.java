/*
 * Declares an abstract subtype of ContentNode that adds no members or behavior of its own.
 */
package unnamed;

public abstract class BaseContent extends ContentNode {}
