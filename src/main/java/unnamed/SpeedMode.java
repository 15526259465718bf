/*
 * Two speed settings: a low-power mode and a high-speed mode.
 */
package unnamed;

public enum SpeedMode {
    LOW_POWER,
    HIGH_SPEED
}
