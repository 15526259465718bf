/*
 * A mutable bag of map settings: camera position, view toggles, id arrays, strings, timing values
 * and an icon, which can be written to a Parcel and compared by value. writeToParcel emits the
 * fields in one fixed sequence and turns the Drawable icon into a Bitmap first, so whatever reads
 * the Parcel back must consume that same sequence. equals and hashCode cover the same set of
 * fields, so equal states hash alike.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import org.maplibre.android.camera.CameraPosition;

public final class MapOptionsState implements Parcelable {
    /**
     * The creator is built from ParcelableCreator2 with the code 5. Its reading order has to
     * mirror writeToParcel field for field.
     */
    public static final Parcelable.Creator<MapOptionsState> CREATOR = new ParcelableCreator2(5);
    public boolean active;
    public double bearing;
    public boolean buildingsEnabled;
    public Drawable icon;
    public long endTime;
    public float density;
    public boolean clickable;
    public boolean compassEnabled;
    public CameraPosition cameraPosition;
    public boolean debugEnabled;
    public double latitude;
    public boolean rotateEnabled;
    public boolean flag1;
    public boolean flag2;
    public boolean tiltEnabled;
    public boolean showUserLocation;
    public boolean showCompass;

    public boolean zoomEnabled;
    public int lockState;
    public boolean showAttribution;
    public boolean isAnimating;
    public String tag;
    public boolean draggable;
    public boolean isMoving;
    public int duration;
    public String name;
    public String[] labels;
    public int priority;
    public boolean showTraffic;
    public int mapType;
    public int[] tileIds;
    public long startTime;
    public int[] paddingArray;
    public int minZoom;
    public boolean showScale;
    public boolean showLogo;
    public int style;

    public double longitude;
    public double zoom;
    public int[] markerIds;
    public int zoomLevel;
    public String title;
    public boolean visible;
    public boolean scrollEnabled;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes below is the wire format. Inserting, removing or reordering one
        // write shifts every later field for the reader.
        dest.writeParcelable(this.cameraPosition, flags);
        // Each boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (this.compassEnabled ? 1 : 0));
        dest.writeByte((byte) (this.zoomEnabled ? 1 : 0));
        dest.writeInt(this.mapType);
        dest.writeIntArray(this.paddingArray);
        dest.writeByte((byte) (this.rotateEnabled ? 1 : 0));
        // Drawables are not parcelable, so the icon is written as a bitmap
        Bitmap bitmap = null;
        // A null icon, or a non-bitmap drawable with no constant state, leaves bitmap null.
        // writeParcelable still writes a null marker, so the slot is kept and later fields stay
        // aligned.
        if (this.icon != null) {
            if (this.icon instanceof BitmapDrawable) {
                // A BitmapDrawable hands over its existing bitmap, so no redrawing is done.
                bitmap = ((BitmapDrawable) this.icon).getBitmap();
            } else {
                Drawable.ConstantState constantState = this.icon.getConstantState();
                if (constantState != null) {
                    // Drawing happens on a fresh, mutated copy from the constant state, so the
                    // setBounds call below does not change the bounds of the icon itself.
                    Drawable drawable = constantState.newDrawable().mutate();
                    // The drawable must report a positive intrinsic width and height, because
                    // Bitmap.createBitmap rejects a zero or negative size with
                    // IllegalArgumentException.
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // The bounds span the whole canvas so the drawable fills the bitmap. For
                    // example, a 48 by 48 drawable is drawn into the rectangle from (0, 0) to (48,
                    // 48).
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                }
            }
        }
        dest.writeParcelable(bitmap, flags);
        dest.writeByte((byte) (this.tiltEnabled ? 1 : 0));
        dest.writeInt(this.zoomLevel);
        dest.writeIntArray(this.markerIds);
        dest.writeByte((byte) (this.scrollEnabled ? 1 : 0));
        dest.writeInt(this.lockState);
        dest.writeIntArray(this.tileIds);
        dest.writeInt(this.minZoom);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.zoom);
        dest.writeDouble(this.bearing);
        dest.writeByte((byte) (this.showUserLocation ? 1 : 0));
        dest.writeByte((byte) (this.showTraffic ? 1 : 0));
        dest.writeByte((byte) (this.showCompass ? 1 : 0));
        dest.writeByte((byte) (this.showScale ? 1 : 0));
        dest.writeByte((byte) (this.showLogo ? 1 : 0));
        dest.writeByte((byte) (this.showAttribution ? 1 : 0));
        dest.writeByte((byte) (this.debugEnabled ? 1 : 0));
        dest.writeString(this.title);
        dest.writeByte((byte) (this.visible ? 1 : 0));
        dest.writeByte((byte) (this.active ? 1 : 0));
        dest.writeByte((byte) (this.buildingsEnabled ? 1 : 0));
        dest.writeInt(this.style);
        dest.writeByte((byte) (this.isMoving ? 1 : 0));
        dest.writeByte((byte) (this.isAnimating ? 1 : 0));
        dest.writeString(this.name);
        dest.writeStringArray(this.labels);
        dest.writeFloat(this.density);
        // priority is written here but plays no part in equals or hashCode.
        dest.writeInt(this.priority);
        dest.writeByte((byte) (this.clickable ? 1 : 0));
        dest.writeByte((byte) (this.draggable ? 1 : 0));
        dest.writeString(this.tag);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.duration);
        dest.writeByte((byte) (this.flag1 ? 1 : 0));
        dest.writeByte((byte) (this.flag2 ? 1 : 0));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MapOptionsState that = (MapOptionsState) o;
        if (this.compassEnabled != that.compassEnabled) {
            return false;
        }
        if (this.zoomEnabled != that.zoomEnabled) {
            return false;
        }
        if (this.rotateEnabled != that.rotateEnabled) {
            return false;
        }
        // Compares the Drawable objects through their own equals, not the pixels that
        // writeToParcel emits for them.
        if (this.icon != null ? !this.icon.equals(that.icon) : that.icon != null) {
            return false;
        }
        if (this.mapType != that.mapType) {
            return false;
        }
        if (this.tiltEnabled != that.tiltEnabled) {
            return false;
        }
        if (this.zoomLevel != that.zoomLevel) {
            return false;
        }
        if (this.minZoom != that.minZoom) {
            return false;
        }
        if (this.scrollEnabled != that.scrollEnabled) {
            return false;
        }
        if (this.lockState != that.lockState) {
            return false;
        }
        // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // the doubleToLongBits hashing below, so equal coordinates always hash alike.
        if (Double.compare(that.latitude, this.latitude) != 0) {
            return false;
        }
        if (Double.compare(that.longitude, this.longitude) != 0) {
            return false;
        }
        if (Double.compare(that.zoom, this.zoom) != 0) {
            return false;
        }
        if (Double.compare(that.bearing, this.bearing) != 0) {
            return false;
        }
        if (this.showUserLocation != that.showUserLocation) {
            return false;
        }
        if (this.showTraffic != that.showTraffic) {
            return false;
        }
        if (this.showCompass != that.showCompass) {
            return false;
        }
        if (this.showScale != that.showScale) {
            return false;
        }
        if (this.showLogo != that.showLogo) {
            return false;
        }
        if (this.showAttribution != that.showAttribution) {
            return false;
        }
        if (this.debugEnabled != that.debugEnabled) {
            return false;
        }
        if (this.cameraPosition != null ? !this.cameraPosition.equals(that.cameraPosition) : that.cameraPosition != null) {
            return false;
        }
        // Arrays.equals compares contents element by element and treats two null arrays as equal.
        // A null array never equals an empty one.
        if (!Arrays.equals(this.paddingArray, that.paddingArray)) {
            return false;
        }
        if (!Arrays.equals(this.markerIds, that.markerIds)) {
            return false;
        }
        if (!Arrays.equals(this.tileIds, that.tileIds)) {
            return false;
        }
        if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
            return false;
        }
        if (this.buildingsEnabled != that.buildingsEnabled) {
            return false;
        }
        if (this.style != that.style) {
            return false;
        }
        if (this.isMoving != that.isMoving) {
            return false;
        }
        if (this.isAnimating != that.isAnimating) {
            return false;
        }
        if (this.name != null ? !this.name.equals(that.name) : that.name != null) {
            return false;
        }
        if (!Arrays.equals(this.labels, that.labels)) {
            return false;
        }
        // density uses plain !=, so NaN densities on two distinct objects never compare equal,
        // while 0.0f and -0.0f do.
        if (this.density != that.density) {
            return false;
        }
        if (this.clickable != that.clickable) {
            return false;
        }
        if (this.draggable != that.draggable) {
            return false;
        }
        if (this.visible != that.visible || this.active != that.active || this.startTime != that.startTime
                || this.endTime != that.endTime || this.duration != that.duration
                || this.flag1 != that.flag1 || this.flag2 != that.flag2) {
            return false;
        }
        // The last check is the null-safe tag comparison. priority is never compared, so two
        // states that differ only in priority are equal.
        return this.tag != null ? this.tag.equals(that.tag) : that.tag == null;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier chain over the same fields equals checks, with priority likewise left
        // out. Each step multiplies the running result by 31 before adding the next field.
        int result = cameraPosition != null ? cameraPosition.hashCode() : 0;
        result = 31 * result + (compassEnabled ? 1 : 0);
        result = 31 * result + (zoomEnabled ? 1 : 0);
        result = 31 * result + (rotateEnabled ? 1 : 0);
        result = 31 * result + mapType;
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(paddingArray);
        result = 31 * result + (tiltEnabled ? 1 : 0);
        result = 31 * result + zoomLevel;
        result = 31 * result + Arrays.hashCode(markerIds);
        result = 31 * result + minZoom;
        result = 31 * result + (scrollEnabled ? 1 : 0);
        result = 31 * result + lockState;
        result = 31 * result + Arrays.hashCode(tileIds);
        long temp;
        temp = Double.doubleToLongBits(latitude);
        // XORing the high 32 bits into the low ones is the mix Double.hashCode uses. For example,
        // 0.0 adds 0 while -0.0 adds the nonzero value 0x80000000, in line with Double.compare
        // treating them as different.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(zoom);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(bearing);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (showUserLocation ? 1 : 0);
        result = 31 * result + (showTraffic ? 1 : 0);
        result = 31 * result + (showCompass ? 1 : 0);
        result = 31 * result + (showScale ? 1 : 0);
        result = 31 * result + (showLogo ? 1 : 0);
        result = 31 * result + (showAttribution ? 1 : 0);
        result = 31 * result + (debugEnabled ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (visible ? 1 : 0);
        result = 31 * result + (active ? 1 : 0);
        result = 31 * result + (buildingsEnabled ? 1 : 0);
        result = 31 * result + style;
        result = 31 * result + (isMoving ? 1 : 0);
        result = 31 * result + (isAnimating ? 1 : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(labels);
        // density is truncated toward zero, so 2.75 and 2.0 both add 2. Unequal values may
        // collide, but equal ones always add the same amount.
        result = 31 * result + (int) density;
        result = 31 * result + (clickable ? 1 : 0);
        result = 31 * result + (draggable ? 1 : 0);
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        // Only the low 32 bits of each time value are kept. For example, 4294967296 and 0 both add
        // 0, which stays consistent with the exact comparison in equals.
        result = 31 * result + (int) startTime;
        result = 31 * result + (int) endTime;
        result = 31 * result + duration;
        result = 31 * result + (flag1 ? 1 : 0);
        result = 31 * result + (flag2 ? 1 : 0);
        return result;
    }
}
