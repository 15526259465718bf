/*
 * Captures a photo and a one-argument callback so a later no-argument call can forward both to a
 * screen-level helper. The fields never change, so each invocation repeats the same call.
 */
package unnamed;

import com.lanrora.data.model.PhotoInfo;
import com.lanrora.ui.screen.main.ProfileTabRedesignedKt;
import com.lanrora.ui.screen.profile.PhotoGalleryScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Runs one of several photo actions, chosen by kind.
public final class PhotoActionThunk implements Function0 {
    public final int kind;
    public final Function1 onAction;
    public final PhotoInfo photo;

    public PhotoActionThunk(Function1 onAction, PhotoInfo photoInfo, int kind) {
        this.kind = kind;
        this.onAction = onAction;
        this.photo = photoInfo;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        PhotoInfo photo = this.photo;
        Function1 onAction = this.onAction;
        // Kind 0 calls into PhotoGalleryScreenKt, while kind 1 and every other value call two
        // distinct ProfileTabRedesignedKt entries.
        switch (kind) {
            case 0:
                return PhotoGalleryScreenKt.C(onAction, photo);
            case 1:
                return ProfileTabRedesignedKt.y(onAction, photo);
            default:
                return ProfileTabRedesignedKt.m1(onAction, photo);
        }
    }
}
