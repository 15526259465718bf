/*
 * Captures one call to an overlay content composable of the media editor so it can run later with
 * a Composer and a changed-flags Integer. Kind 0 treats the overlay as an ImageOverlay and calls
 * imageOverlayContent; any other kind treats it as a StickerOverlay and calls
 * stickerOverlayContent. Both calls receive the same position, selection flag, five callbacks and
 * flags in the same order.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.media.MediaStudioEditorKt;
import com.lanrora.util.ImageOverlay;
import com.lanrora.util.StickerOverlay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

// Lambdas de recomposición de una capa (imagen/sticker): (Composer, Integer) -> Unit.
public final class OverlayEditorLambda implements Function2 {
    /**
     * Chosen by the caller; a kind that does not match the overlay's actual class fails with
     * ClassCastException in invoke.
     */
    public final int kind;
    /**
     * Held as Object because its class depends on kind.
     */
    public final Object overlay;
    public final float x;
    public final float y;
    public final boolean selected;
    public final Function0 onDelete;
    public final Function0 onEdit;
    public final Function4 onTransform;
    public final Function0 onTap;
    public final Function0 onDrag;
    public final int flags;

    /**
     * Stores every argument as given with no checks; kind comes last so that one constructor
     * serves both overlay types.
     */
    public OverlayEditorLambda(Object overlay, float x, float y, boolean selected, Function0 onDelete, Function0 onEdit, Function4 onTransform, Function0 onTap, Function0 onDrag, int flags, int kind) {
        this.kind = kind;
        this.overlay = overlay;
        this.x = x;
        this.y = y;
        this.selected = selected;
        this.onDelete = onDelete;
        this.onEdit = onEdit;
        this.onTransform = onTransform;
        this.onTap = onTap;
        this.onDrag = onDrag;
        this.flags = flags;
    }

    /**
     * changedValue must be a non-null Integer; the captured values are read into locals and
     * forwarded in stored order, with the Composer and that Integer appended.
     */
    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (kind) {
            case 0:
                ImageOverlay imageOverlay = (ImageOverlay) overlay;
                float fx = x;
                float fy = y;
                boolean sel = selected;
                Function0 delete = onDelete;
                Function0 edit = onEdit;
                Function4 transform = onTransform;
                Function0 tap = onTap;
                Function0 drag = onDrag;
                int f = flags;
                Composer composer = (Composer) composerValue;
                int i = (Integer) changedValue;
                return MediaStudioEditorKt.imageOverlayContent(imageOverlay, fx, fy, sel, delete, edit, transform, tap, drag, f, composer, i);
            case 1:
            default:
                StickerOverlay stickerOverlay = (StickerOverlay) overlay;
                float fx2 = x;
                float fy2 = y;
                boolean sel2 = selected;
                Function0 delete2 = onDelete;
                Function0 edit2 = onEdit;
                Function4 transform2 = onTransform;
                Function0 tap2 = onTap;
                Function0 drag2 = onDrag;
                int f2 = flags;
                Composer composer2 = (Composer) composerValue;
                int i2 = (Integer) changedValue;
                return MediaStudioEditorKt.stickerOverlayContent(stickerOverlay, fx2, fy2, sel2, delete2, edit2, transform2, tap2, drag2, f2, composer2, i2);
        }
    }
}
