/*
 * Three work constraint kinds; ordinals follow declaration order, 0 to 2.
 */
package unnamed;

public enum WorkConstraintType {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING
}
