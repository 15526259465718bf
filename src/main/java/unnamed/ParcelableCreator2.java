/*
 * Deserializes one of twenty-one parcelable types, chosen by the type code fixed at construction.
 * createFromParcel either hands the Parcel to the target's own parcel constructor or reads the
 * fields itself in a fixed sequence. newArray returns a typed array for the same code. A Parcel is
 * read strictly in order, so each inline branch must consume values in exactly the order they were
 * written. Any code outside 0 to 20 falls through to UnknownParcelable in both methods.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.MediaSessionCompat$ResultReceiverWrapper;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.geometry.LatLngQuad;
import org.maplibre.android.geometry.ProjectedMeters;
import org.maplibre.android.offline.OfflineGeometryRegionDefinition;
import org.maplibre.android.offline.OfflineTilePyramidRegionDefinition;
import org.maplibre.android.util.DefaultStyle;
import org.maplibre.android.util.TileServerOptions;

public final class ParcelableCreator2 implements Parcelable.Creator {
    /**
     * Selects the branch in both createFromParcel and newArray; codes 0 to 20 map to fixed types,
     * and every other value, including negatives, maps to UnknownParcelable.
     */
    public final int type;

    public ParcelableCreator2(int type) {
        this.type = type;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Stays null unless the media-description branch builds a result, so that branch can
        // return null.
        Object obj = null;
        IRemoteCallback binderRemote;
        switch (this.type) {
            case 0:
                return new DefaultStyle(parcel);
            case 1:
                return new LatLng(parcel);
            case 2:
                // Java evaluates arguments left to right, so the first double read becomes the
                // first constructor argument, the second becomes the second, and so on.
                return new LatLngBounds(parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble());
            case 3:
                // The four corners are read as consecutive LatLng records, again in argument
                // order.
                return new LatLngQuad(new LatLng(parcel), new LatLng(parcel), new LatLng(parcel), new LatLng(parcel));
            case 4:
                DoubleRange doubleRange = new DoubleRange();
                // min is read before max; swapping these two lines would swap the ends of the
                // range.
                doubleRange.min = parcel.readDouble();
                doubleRange.max = parcel.readDouble();
                return doubleRange;
            case 5:
                MapOptionsState mapOptionsState = new MapOptionsState();
                // defaults, then the values stored in the parcel
                mapOptionsState.zoomEnabled = true;
                mapOptionsState.rotateEnabled = true;
                mapOptionsState.mapType = 8388661;
                mapOptionsState.tiltEnabled = true;
                mapOptionsState.zoomLevel = 8388691;
                mapOptionsState.minZoom = -1;
                mapOptionsState.scrollEnabled = true;
                mapOptionsState.lockState = 8388691;
                mapOptionsState.latitude = 0.0;
                mapOptionsState.longitude = 25.5;
                mapOptionsState.zoom = 0.0;
                mapOptionsState.bearing = 60.0;
                mapOptionsState.showUserLocation = true;
                mapOptionsState.showTraffic = true;
                mapOptionsState.showCompass = true;
                mapOptionsState.showScale = true;
                mapOptionsState.showLogo = true;
                mapOptionsState.showAttribution = true;
                mapOptionsState.debugEnabled = true;
                mapOptionsState.buildingsEnabled = true;
                mapOptionsState.style = 4;
                mapOptionsState.moving = false;
                mapOptionsState.animating = true;
                mapOptionsState.clickable = true;
                mapOptionsState.draggable = false;
                mapOptionsState.tag = "";
                mapOptionsState.startTime = 1048576L;
                mapOptionsState.endTime = 5L;
                mapOptionsState.duration = 60;
                mapOptionsState.flag1 = false;
                mapOptionsState.flag2 = false;
                // Every field given a default above is read again below, so a complete parcel
                // replaces each default. Only icon, which has no default, stays unset when the
                // stored bitmap is null.
                mapOptionsState.cameraPosition = (CameraPosition) parcel.readParcelable(CameraPosition.class.getClassLoader());
                // Booleans are stored as single bytes, and any nonzero byte reads as true.
                mapOptionsState.compassEnabled = parcel.readByte() != 0;
                mapOptionsState.zoomEnabled = parcel.readByte() != 0;
                mapOptionsState.mapType = parcel.readInt();
                // createIntArray reads a length-prefixed array and yields null when a null array
                // was written.
                mapOptionsState.paddingArray = parcel.createIntArray();
                mapOptionsState.rotateEnabled = parcel.readByte() != 0;
                // The bitmap is read with this class's loader and wrapped in a BitmapDrawable only
                // when it is present.
                Bitmap bitmap = (Bitmap) parcel.readParcelable(MapOptionsState.class.getClassLoader());
                if (bitmap != null) {
                    mapOptionsState.icon = new BitmapDrawable(bitmap);
                }
                mapOptionsState.tiltEnabled = parcel.readByte() != 0;
                mapOptionsState.zoomLevel = parcel.readInt();
                mapOptionsState.markerIds = parcel.createIntArray();
                mapOptionsState.scrollEnabled = parcel.readByte() != 0;
                mapOptionsState.lockState = parcel.readInt();
                mapOptionsState.tileIds = parcel.createIntArray();
                mapOptionsState.minZoom = parcel.readInt();
                mapOptionsState.latitude = parcel.readDouble();
                mapOptionsState.longitude = parcel.readDouble();
                mapOptionsState.zoom = parcel.readDouble();
                mapOptionsState.bearing = parcel.readDouble();
                mapOptionsState.showUserLocation = parcel.readByte() != 0;
                mapOptionsState.showTraffic = parcel.readByte() != 0;
                mapOptionsState.showCompass = parcel.readByte() != 0;
                mapOptionsState.showScale = parcel.readByte() != 0;
                mapOptionsState.showLogo = parcel.readByte() != 0;
                mapOptionsState.showAttribution = parcel.readByte() != 0;
                mapOptionsState.debugEnabled = parcel.readByte() != 0;
                // Strings and string arrays may come back null and are stored exactly as read.
                mapOptionsState.title = parcel.readString();
                mapOptionsState.visible = parcel.readByte() != 0;
                mapOptionsState.active = parcel.readByte() != 0;
                mapOptionsState.buildingsEnabled = parcel.readByte() != 0;
                mapOptionsState.style = parcel.readInt();
                mapOptionsState.moving = parcel.readByte() != 0;
                mapOptionsState.animating = parcel.readByte() != 0;
                mapOptionsState.description = parcel.readString();
                mapOptionsState.labels = parcel.createStringArray();
                mapOptionsState.density = parcel.readFloat();
                mapOptionsState.priority = parcel.readInt();
                mapOptionsState.clickable = parcel.readByte() != 0;
                mapOptionsState.draggable = parcel.readByte() != 0;
                mapOptionsState.tag = parcel.readString();
                // These three reads replace the startTime, endTime and duration defaults set
                // above; the sequence long, long, int must match the writer.
                mapOptionsState.startTime = parcel.readLong();
                mapOptionsState.endTime = parcel.readLong();
                mapOptionsState.duration = parcel.readInt();
                mapOptionsState.flag1 = parcel.readByte() != 0;
                mapOptionsState.flag2 = parcel.readByte() != 0;
                return mapOptionsState;
            case 6:
                return new MediaBrowserCompat$MediaItem(parcel);
            case 7:
                // The framework MediaDescription is decoded first and then converted; a null
                // result leaves obj null, so the branch returns null.
                Object createFromParcel = MediaDescription.CREATOR.createFromParcel(parcel);
                if (createFromParcel != null) {
                    MediaDescription mediaDescription = (MediaDescription) createFromParcel;
                    String mediaId = mediaDescription.getMediaId();
                    CharSequence title = mediaDescription.getTitle();
                    CharSequence subtitle = mediaDescription.getSubtitle();
                    CharSequence description = mediaDescription.getDescription();
                    Bitmap iconBitmap = mediaDescription.getIconBitmap();
                    Uri iconUri = mediaDescription.getIconUri();
                    Bundle extras = mediaDescription.getExtras();
                    Uri uri;
                    if (extras != null) {
                        BundleUtils.ensureClassLoader(extras);
                        // Looks for a URI stored in the extras under the support-library key; uri
                        // stays null when the extras are missing or lack that key.
                        uri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                    } else {
                        uri = null;
                    }
                    // uri can be non-null only if extras were non-null, so extras can be used
                    // inside this block without a null check.
                    if (uri != null) {
                        // Example: extras holding only the URI key and the null-bundle flag have
                        // size 2 and become null. Extras holding those two keys plus one other
                        // have size 3, so both helper keys are removed and the other key is kept.
                        if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                            extras = null;
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI");
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        }
                    }
                    // The URI found in the extras takes precedence; the description's own media
                    // URI is used only when none was found there.
                    Uri mediaUri = uri == null ? mediaDescription.getMediaUri() : uri;
                    obj = new MediaDescriptionCompat(mediaId, title, subtitle, description, iconBitmap, iconUri, extras, mediaUri);
                    ((MediaDescriptionCompat) obj).w = createFromParcel;
                }
                return obj;
            case 8:
                return new MediaMetadataCompat(parcel);
            case 9:
                return new MediaSessionCompat$QueueItem(parcel);
            case 10:
                MediaSessionCompat$ResultReceiverWrapper mediaSessionCompat$ResultReceiverWrapper = new MediaSessionCompat$ResultReceiverWrapper();
                // The wrapper is filled through the framework ResultReceiver creator rather than
                // through a parcel constructor.
                mediaSessionCompat$ResultReceiverWrapper.c = ResultReceiver.CREATOR.createFromParcel(parcel);
                return mediaSessionCompat$ResultReceiverWrapper;
            case 11:
                // A null class loader makes the parcel use its default loader for the inner token;
                // the second constructor argument is passed as null.
                Parcelable inner = parcel.readParcelable(null);
                return new MediaSessionCompat$Token(inner, null);
            case 12:
                return new OfflineGeometryRegionDefinition(parcel);
            case 13:
                return new OfflineTilePyramidRegionDefinition(parcel);
            case 14:
                ParcelableVolumeInfo parcelableVolumeInfo = new ParcelableVolumeInfo();
                // Five ints are read in field order c, n, r, s, e, and the writer must use the
                // same order.
                parcelableVolumeInfo.c = parcel.readInt();
                parcelableVolumeInfo.n = parcel.readInt();
                parcelableVolumeInfo.r = parcel.readInt();
                parcelableVolumeInfo.s = parcel.readInt();
                parcelableVolumeInfo.e = parcel.readInt();
                return parcelableVolumeInfo;
            case 15:
                return new PlaybackStateCompat(parcel);
            case 16:
                ProjectedMeters projectedMeters = new ProjectedMeters();
                projectedMeters.c = parcel.readDouble();
                projectedMeters.e = parcel.readDouble();
                return projectedMeters;
            case 17:
                // The int is read before the float, matching the order of the constructor
                // arguments.
                return new RatingCompat(parcel.readInt(), parcel.readFloat());
            case 18:
                Bundle bundle = null;
                // validateObjectHeader returns the position where this object's data ends, and the
                // loop reads one field header at a time until it reaches that position.
                int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < objectEnd) {
                    int header = SafeParcelReader.readHeader(parcel);
                    // Only field id 2 is kept, as the bundle; any other field is skipped. If id 2
                    // appears twice, the later bundle wins.
                    if (SafeParcelReader.getFieldId(header) != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = SafeParcelReader.createBundle(parcel, header);
                    }
                }
                // After the loop, ensureAtEnd is given the same end position. When no field 2 was
                // seen, the result wraps a null bundle.
                SafeParcelReader.ensureAtEnd(parcel, objectEnd);
                return new BundleParcelable(bundle);
            case 19:
                CallbackParcelable callbackParcelable = new CallbackParcelable();
                IBinder strongBinder = parcel.readStrongBinder();
                int initFlag = BinderConstants.initFlag;
                // A null binder yields a null callback.
                if (strongBinder == null) {
                    binderRemote = null;
                } else {
                    // use the local implementation if there is one, else wrap the binder in a proxy
                    IInterface queryLocalInterface = strongBinder.queryLocalInterface(IRemoteCallback.DESCRIPTOR);
                    // queryLocalInterface returns an object only when the binder's implementation
                    // lives in this process; otherwise the raw binder is kept inside a
                    // RemoteSenderProxy.
                    if (queryLocalInterface == null || !(queryLocalInterface instanceof IRemoteCallback)) {
                        RemoteSenderProxy remoteSenderProxy = new RemoteSenderProxy();
                        binderRemote = remoteSenderProxy;
                        remoteSenderProxy.remote = strongBinder;
                    } else {
                        binderRemote = (IRemoteCallback) queryLocalInterface;
                    }
                }
                callbackParcelable.callback = binderRemote;
                return callbackParcelable;
            case 20:
                return new TileServerOptions(parcel);
            default:
                // Codes outside 0 to 20 land here, so an unexpected code still returns an object
                // instead of throwing.
                return new UnknownParcelable(parcel);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i2) {
        switch (this.type) {
            case 0:
                return new DefaultStyle[i2];
            case 1:
                return new LatLng[i2];
            case 2:
                return new LatLngBounds[i2];
            case 3:
                return new LatLngQuad[i2];
            case 4:
                return new DoubleRange[i2];
            case 5:
                return new MapOptionsState[i2];
            case 6:
                return new MediaBrowserCompat$MediaItem[i2];
            case 7:
                return new MediaDescriptionCompat[i2];
            case 8:
                return new MediaMetadataCompat[i2];
            case 9:
                return new MediaSessionCompat$QueueItem[i2];
            case 10:
                return new MediaSessionCompat$ResultReceiverWrapper[i2];
            case 11:
                return new MediaSessionCompat$Token[i2];
            case 12:
                return new OfflineGeometryRegionDefinition[i2];
            case 13:
                return new OfflineTilePyramidRegionDefinition[i2];
            case 14:
                return new ParcelableVolumeInfo[i2];
            case 15:
                return new PlaybackStateCompat[i2];
            case 16:
                return new ProjectedMeters[i2];
            case 17:
                return new RatingCompat[i2];
            case 18:
                return new BundleParcelable[i2];
            case 19:
                return new CallbackParcelable[i2];
            case 20:
                return new TileServerOptions[i2];
            default:
                // Matches the UnknownParcelable fallback in createFromParcel.
                return new UnknownParcelable[i2];
        }
    }
}
