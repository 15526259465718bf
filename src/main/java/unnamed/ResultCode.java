/*
 * Outcome codes: success, a configuration problem, or an authentication failure.
 */
package unnamed;

public enum ResultCode {
    OK,
    BAD_CONFIG,
    AUTH_ERROR
}
