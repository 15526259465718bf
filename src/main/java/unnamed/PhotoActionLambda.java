/*
 * Turns a chosen photo and a Compose MutableState into a no-argument click action. Kind 0 calls
 * MainScreenKt.setMainSelectedPhoto, and any other kind calls
 * PhotoGalleryScreenKt.setSelectedPhotoIfPresent. Each receives the state first and the photo
 * second, the reverse of the constructor's order.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.lanrora.data.model.PhotoInfo;
import com.lanrora.ui.screen.main.MainScreenKt;
import com.lanrora.ui.screen.profile.PhotoGalleryScreenKt;

import kotlin.jvm.functions.Function0;

public final class PhotoActionLambda implements Function0 {
    public final int kind;
    public final PhotoInfo photo;
    public final MutableState state;

    public PhotoActionLambda(PhotoInfo photo, MutableState mutableState, int i) {
        this.kind = i;
        this.photo = photo;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return MainScreenKt.setMainSelectedPhoto(state, photo);
            default:
                return PhotoGalleryScreenKt.setSelectedPhotoIfPresent(state, photo);
        }
    }
}
