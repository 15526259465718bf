/*
 * Packages a target object, an index and two more arguments as a no-argument function, with
 * classId deciding which static helper receives them. Case 0 passes a WindowBoundsCalculator and
 * two Compose states to a dropdown menu helper. The other cases pass a muxer, a ByteBuffer and a
 * MediaCodec.BufferInfo to the Media3 or framework muxer implementation.
 */
package unnamed;

import android.media.MediaCodec;

import androidx.camera.video.internal.muxer.Media3MuxerImpl;
import androidx.camera.video.internal.muxer.MediaMuxerImpl;
import androidx.compose.material3.ExposedDropdownMenuKt;
import androidx.compose.material3.WindowBoundsCalculator;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.nio.ByteBuffer;

import kotlin.jvm.functions.Function0;

public final class DeferredCall implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int classId;
    public final Object target;
    public final int index;
    public final Object first;
    public final Object second;

    /**
     * The constructor takes the index first and classId second. Swapping them would quietly select
     * a different branch or index.
     */
    public DeferredCall(int i, int i2, Object obj, Object obj2, Object obj3) {
        this.classId = i2;
        this.target = obj;
        this.index = i;
        this.first = obj2;
        this.second = obj3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.classId;
        Object obj = this.second;
        Object obj2 = this.first;
        int i2 = this.index;
        Object obj3 = this.target;
        // Arguments are stored untyped and only cast here, so a mismatch between classId and the
        // captured values fails at invoke time with ClassCastException.
        switch (i) {
            case 0:
                return ExposedDropdownMenuKt.d((WindowBoundsCalculator) obj3, i2, (MutableState) obj2, (MutableIntState) obj);
            case 1:
                return Media3MuxerImpl.b((Media3MuxerImpl) obj3, i2, (ByteBuffer) obj2, (MediaCodec.BufferInfo) obj);
            default:
                return MediaMuxerImpl.d((MediaMuxerImpl) obj3, i2, (ByteBuffer) obj2, (MediaCodec.BufferInfo) obj);
        }
    }
}
