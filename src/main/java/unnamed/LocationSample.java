/*
 * Mutable LocationSource holding a timestamp, latitude, longitude and elapsed time as public
 * fields.
 */
package unnamed;

public final class LocationSample implements LocationSource {
    public long time;
    public double latitude;
    public double longitude;
    public long elapsedTime;
}
