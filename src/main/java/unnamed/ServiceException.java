package unnamed;

/**
 * Adds nothing beyond BaseServiceException2; both constructors forward their arguments unchanged.
 */
public final class ServiceException extends BaseServiceException2 {
    /** Creates a new instance of ServiceException. */
    public ServiceException(String message) {
        super(message);
    }

    /** Creates a new instance of ServiceException wrapping a cause. */
    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
