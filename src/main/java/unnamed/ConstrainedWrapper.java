/*
 * A ResultWrapper subclass that adds nothing beyond passing the ResultHandler to the superclass.
 */
package unnamed;

public final class ConstrainedWrapper extends ResultWrapper {
    public ConstrainedWrapper(ResultHandler resultHandler) {
        super(resultHandler);
    }
}
