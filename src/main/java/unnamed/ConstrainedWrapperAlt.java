/*
 * A ResultWrapper subclass that adds nothing beyond passing the ResultHandler to the superclass.
 */
package unnamed;

public final class ConstrainedWrapperAlt extends ResultWrapper {
    public ConstrainedWrapperAlt(ResultHandler resultHandler) {
        super(resultHandler);
    }
}
