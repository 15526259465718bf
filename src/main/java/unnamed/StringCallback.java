/*
 * Single-method callback that hands a String to its implementer.
 */
package unnamed;

public interface StringCallback {
   void deliver(String value);
}
