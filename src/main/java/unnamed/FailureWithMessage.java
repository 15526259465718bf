/*
 * BaseException subtype that only forwards its message string to the superclass.
 */
package unnamed;

public final class FailureWithMessage extends BaseException {
    public FailureWithMessage(String str) {
        super(str);
    }
}
