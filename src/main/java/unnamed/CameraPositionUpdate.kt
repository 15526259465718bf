/*
 * Holds a full set of camera values and turns them into a MapLibre CameraPosition, with
 * value-based equality over every field. toCameraPosition uses only target, zoom, tilt, bearing
 * and padding, while the other fields take part just in equals, hashCode and toString.
 */
package unnamed

import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.f

class CameraPositionUpdate(
    val target: LatLng?,
    val bearing: Double,
    val centerAltitude: Double,
    val tilt: Double,
    val roll: Double,
    val fov: Double,
    val zoom: Double,
    val padding: DoubleArray
) {
    // Without a target, the current camera target of the map is kept.
    fun toCameraPosition(controller: f): CameraPosition {
        return if (target == null) {
            // Only the target is taken from the position returned by controller.b(). Zoom, tilt,
            // bearing and padding still come from this update.
            val cameraPosition = controller.b()
            CameraPosition(cameraPosition.target, zoom, tilt, bearing, padding)
        } else {
            CameraPosition(
                target, zoom, tilt, bearing, padding
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as CameraPositionUpdate
        // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, which matches
        // Double.hashCode, so equal updates hash alike.
        if (java.lang.Double.compare(other.bearing, bearing) != 0) return false
        if (java.lang.Double.compare(other.tilt, tilt) != 0) return false
        if (java.lang.Double.compare(other.roll, roll) != 0) return false
        if (java.lang.Double.compare(other.fov, fov) != 0) return false
        if (java.lang.Double.compare(other.zoom, zoom) != 0) return false
        if (java.lang.Double.compare(other.centerAltitude, centerAltitude) != 0) return false
        if (target != other.target) return false
        // Padding is compared element by element, since == on arrays compares identity only.
        return padding.contentEquals(other.padding)
    }

    override fun hashCode(): Int {
        var result = bearing.hashCode()
        // A null target adds 0, so two updates without a target can be equal and hash the same.
        result = result * 31 + (target?.hashCode() ?: 0)
        result = result * 31 + centerAltitude.hashCode()
        result = result * 31 + tilt.hashCode()
        result = result * 31 + roll.hashCode()
        result = result * 31 + fov.hashCode()
        result = result * 31 + zoom.hashCode()
        return result * 31 + padding.contentHashCode()
    }

    override fun toString(): String {
        // contentToString prints the values, for example [0.0, 10.0, 0.0, 0.0], instead of the
        // array's identity.
        val paddingText = padding.contentToString()
        return "CameraPositionUpdate{bearing=$bearing, target=$target, centerAltitude=$centerAltitude, tilt=$tilt, roll=$roll, fov=$fov, zoom=$zoom, padding=$paddingText}"
    }
}
