/*
 * No-argument callback that passes its captured photo comment and callback to one of three click
 * handlers chosen by kind.
 */
package unnamed;

import com.lanrora.data.model.PhotoComment;
import com.lanrora.ui.screen.comments.PhotoCommentDetailScreenKt;
import com.lanrora.ui.screen.main.LikesYouScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PhotoCommentLambda implements Function0 {
    public final Function1 callback;
    public final PhotoComment comment;
    public final int kind;

    /**
     * This constructor always sets kind 2, which reaches the default branch and so
     * PhotoCommentDetailScreenKt.onCommentClick.
     */
    public PhotoCommentLambda(final PhotoComment comment, final Function1 callback) {
        this.kind = 2;
        this.comment = comment;
        this.callback = callback;
    }

    public PhotoCommentLambda(final Function1 callback, final PhotoComment comment, final int kind) {
        this.kind = kind;
        this.callback = callback;
        this.comment = comment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 is a click and kind 1 a long click on the likes-you screen; any other value,
        // including 2, goes to the detail screen handler, with the comment passed before the
        // callback.
        switch (this.kind) {
            case 0: {
                return LikesYouScreenKt.onPhotoCommentClick(this.comment, this.callback);
            }
            default: {
                return PhotoCommentDetailScreenKt.onCommentClick(this.comment, this.callback);
            }
            case 1: {
                return LikesYouScreenKt.onPhotoCommentLongClick(this.comment, this.callback);
            }
        }
    }
}
