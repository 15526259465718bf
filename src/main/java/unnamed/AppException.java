package unnamed;

/**
 * Three constructors that each forward unchanged to BaseException; no state is added here.
 */
public final class AppException extends BaseException {
    /** Creates a new instance of AppException. */
    public AppException(Exception e) {
        super(e);
    }

    /** Creates a new instance of AppException. */
    public AppException(String message) {
        super(message);
    }

    /** Creates a new instance of AppException. */
    public AppException(String message, Throwable cause) {
        super(message, cause);
    }
}
