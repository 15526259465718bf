/*
 * Single-method contract that turns a ComponentContainer into a result object.
 */
package unnamed;

public interface ResultTransformer {
   Object transform(ComponentContainer container);
}
