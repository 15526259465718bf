/*
 * Captures an icon, a name, a boolean, a click callback and changed flags for one of three
 * composable rows that take that same parameter list, so the row can run later as a Function2 of a
 * Composer and a boxed int. The variant picks the camera icon button for 0, the permission status
 * item for 1 and the settings item row for any other value.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.lanrora.ui.media.MediaStudioCameraKt;
import com.lanrora.ui.screen.settings.SettingsScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ImageCardLambdaWrapper implements Function2 {
    public final int variant;
    public final ImageVector vector;
    public final String name;
    public final boolean flag;
    public final Function0 onClick;
    public final int changedFlags;

    public ImageCardLambdaWrapper(ImageVector imageVector, String name, boolean flag, Function0 onClick, int changedFlags, int variant) {
        this.variant = variant;
        this.vector = imageVector;
        this.name = name;
        this.flag = flag;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    /**
     * arg1 must be the Composer and arg2 a boxed Integer, which is unboxed before the call.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.variant) {
            case 0:
                return MediaStudioCameraKt.cameraIconButton(this.vector, this.name, this.flag, this.onClick, this.changedFlags, (Composer) arg1, ((Integer) arg2).intValue());
            case 1:
                return SettingsScreenKt.permissionStatusItem(this.vector, this.name, this.flag, this.onClick, this.changedFlags, (Composer) arg1, ((Integer) arg2).intValue());
            default:
                return SettingsScreenKt.settingsItemRow(this.vector, this.name, this.flag, this.onClick, this.changedFlags, (Composer) arg1, ((Integer) arg2).intValue());
        }
    }
}
