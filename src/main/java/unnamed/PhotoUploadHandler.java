/*
 * One-argument callback bound to a PhotoUploadViewModel, whose expected argument type depends on
 * the variant: a Uri, a String, a List or a Long. Each is forwarded with the model to a different
 * screen-level function.
 */
package unnamed;

import android.net.Uri;

import com.lanrora.ui.screen.main.MainScreenKt;
import com.lanrora.ui.screen.main.ProfileTabRedesignedKt;
import com.lanrora.ui.screen.profile.PhotoGalleryScreenKt;
import com.lanrora.viewmodel.PhotoUploadViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PhotoUploadHandler implements Function1 {
    public final int variant;
    public final PhotoUploadViewModel model;

    public PhotoUploadHandler(PhotoUploadViewModel photoUploadViewModel, int classId) {
        this.variant = classId;
        this.model = photoUploadViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        PhotoUploadViewModel photoUploadViewModel = this.model;
        // The cast happens inside the chosen branch, so the wrong type, such as a String for
        // variant 0, throws ClassCastException. Variant 3 and any other unlisted value expect a
        // Long.
        return switch (i) {
            case 0 -> {
                yield MainScreenKt.onProfilePhotoPicked(photoUploadViewModel, (Uri) obj);
            }
            case 1 -> {
                yield PhotoGalleryScreenKt.onGalleryPhotoDeleted(photoUploadViewModel, (String) obj);
            }
            case 2 -> {
                yield PhotoGalleryScreenKt.onGalleryPhotosPicked(photoUploadViewModel, (List) obj);
            }
            default -> {
                yield ProfileTabRedesignedKt.onProfilePhotoSelected(photoUploadViewModel, (Long) obj);
            }
        };
    }
}
