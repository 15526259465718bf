/*
 * Single class that implements several unrelated callback interfaces, with an integer kind
 * choosing the behavior inside the methods that switch on it. The cursor function either turns
 * query rows into built transport events or reports whether the cursor has any rows. The
 * text-inclusion check picks one of three companion strategies. The other callbacks delegate
 * straight to library functions without reading kind. The static helpers build and throw
 * exceptions, so a caller can raise one in a single call.
 */
package unnamed;

import android.adservices.topics.TopicsManager;
import android.database.Cursor;
import android.util.Base64;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.text.TextInclusionStrategy;
import androidx.media3.common.Player;
import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.effect.GlShaderProgram;
import androidx.media3.effect.HardwareBufferFrame;
import androidx.media3.effect.SeparableConvolutionShaderProgram;
import androidx.media3.effect.SurfaceHolderHardwareBufferFrameQueue;
import androidx.media3.effect.SyncFenceCompat;

import com.google.firebase.datatransport.TransportRegistrar;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public final class ProxyCallbackHandler implements ResultFunction, GlShaderProgram.ErrorListener, ListenerSet.Event, HardwareBufferFrame.ReleaseCallback, TextInclusionStrategy, ResultTransformer {
    /**
     * Kind values are shared across all the interfaces: apply tests only 3 and isIncluded tests
     * only 19 and 20, so every other value takes each method's default branch.
     */
    public final int kind;

    public ProxyCallbackHandler(int i) {
        this.kind = i;
    }

    public static TopicsManager castTopicsManager(Object obj) {
        return (TopicsManager) obj;
    }

    public static Class topicsManagerClass() {
        return TopicsManager.class;
    }

    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }

    public static void throwIllegalStateAppendingInt(int i, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(i).toString());
    }

    /**
     * The message is str followed by i, obj and i2; for example, str "Index ", i=5, obj " size "
     * and i2=3 give "Index 5 size 3".
     */
    public static void throwIndexOutOfBounds(Object obj, int i, int i2, String str) {
        throw new IndexOutOfBoundsException(new StringBuilder(str).append(i).append(obj).append(i2).toString());
    }

    public static void throwIllegalStateAppendingValue(Object obj, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).toString());
    }

    public static void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }

    public static void throwIllegalArgumentWithFloat(String str, float f, Object obj) {
        throw new IllegalArgumentException(new StringBuilder(str).append(f).append(obj).toString());
    }

    public static void throwIllegalArgumentWithValues(String str, Object obj, Object obj2, Object obj3, Object obj4) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).append(obj3).append(obj4).toString());
    }

    /**
     * String.format throws an IllegalFormatException before the IllegalArgumentException is built
     * if the pattern and the arguments do not match.
     */
    public static void throwIllegalArgumentFormatted(String str, Object[] objArr) {
        throw new IllegalArgumentException(String.format(str, objArr));
    }

    /**
     * Appends to the caller's builder, so that builder is left changed when the exception escapes.
     */
    public static void throwIllegalStateFromBuilder(StringBuilder sb, Object obj, Object obj2) {
        sb.append(obj);
        sb.append(obj2);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwOutOfMemory() {
        throw new OutOfMemoryError();
    }

    public static void throwFileNotFound(Object obj, String str) throws FileNotFoundException {
        throw new FileNotFoundException(new StringBuilder(str).append(obj).toString());
    }

    public static void throwIllegalStateEmpty() {
        throw new IllegalStateException();
    }

    @Override // unnamed.ResultFunction
    public Object apply(Object obj) {
        boolean z = false;
        // The argument is cast to Cursor for every kind, so any other type throws
        // ClassCastException.
        Cursor cursor = (Cursor) obj;
        switch (this.kind) {
            case 3:
                // Rows are read in order from the cursor's current position; an empty cursor
                // yields an empty list.
                ArrayList arrayList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    TransportContextBuilder contextBuilder = EventBuilders.newBuilder();
                    String string = cursor.getString(1);
                    // A null backend name ends the whole read: the problem is reported, the
                    // partial list is dropped and null is returned.
                    if (string == null) {
                        Logger3.reportNull("Null backendName");
                        arrayList = null;
                        break;
                    } else {
                        contextBuilder.backendName = string;
                        contextBuilder.priority = bh2.b(cursor.getInt(2));
                        String string2 = cursor.getString(3);
                        // Column 3 holds Base64 text that is decoded with default flags; a null
                        // column gives a null payload.
                        contextBuilder.payload = string2 == null ? null : Base64.decode(string2, 0);
                        arrayList.add(contextBuilder.build());
                    }
                }
                return arrayList;
            default:
                // Any kind other than 3 returns a Boolean that is true when the cursor has at
                // least one row.
                if (cursor.getCount() > 0) {
                    z = true;
                }
                return z;
        }
    }

    @Override // unnamed.ResultTransformer
    public Object transform(uc componentContainer) {
        return TransportRegistrar.c(componentContainer);
    }

    /**
     * Called for each registered listener; each one must be a Player.Listener or the cast fails.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }

    @Override // androidx.compose.ui.text.TextInclusionStrategy
    public boolean isIncluded(Rect rect, Rect rect2) {
        // Kinds 19 and 20 pick two specific strategies; every other kind, including 3, uses the
        // third.
        switch (this.kind) {
            case 19:
                return TextInclusionStrategy.Companion.c(rect, rect2);
            case 20:
                return TextInclusionStrategy.Companion.a(rect, rect2);
            default:
                return TextInclusionStrategy.Companion.b(rect, rect2);
        }
    }

    @Override // androidx.media3.effect.HardwareBufferFrame.ReleaseCallback
    public void release(SyncFenceCompat syncFenceCompat) {
        SurfaceHolderHardwareBufferFrameQueue.d(syncFenceCompat);
    }

    @Override // androidx.media3.effect.GlShaderProgram.ErrorListener
    public void onError(VideoFrameProcessingException videoFrameProcessingException) {
        SeparableConvolutionShaderProgram.b(videoFrameProcessingException);
    }
}
