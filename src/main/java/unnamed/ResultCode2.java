/*
 * Four possible outcomes: success, transient error, fatal error or invalid payload.
 */
package unnamed;

public enum ResultCode2 {
    OK,
    TRANSIENT_ERROR,
    FATAL_ERROR,
    INVALID_PAYLOAD
}
